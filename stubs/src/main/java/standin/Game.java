// Stand-in for Minecraft's integrated game, the host's part: one integrated server with a flat sand world,
// and the client of its first player. Players join and leave as the game's login would, and each tick runs
// the server, keeps the client's players in step, then ticks the client. Its main method is the start.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Game {
    public static final int FLOOR_RADIUS = 64;

    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft client = Minecraft.m_91087_();
    private ServerPlayer localPlayer;

    public Game() {
        Loader.load();
        ServerLifecycleHooks.setCurrentServer(server);
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                level().m_7731_(new BlockPos(x, -1, z), Blocks.f_49992_.m_49966_(), 3);
            }
        }
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel level() {
        return server.overworld();
    }

    public Minecraft client() {
        return client;
    }

    public ServerPlayer join(String name) {
        return join(name, saved -> {
        });
    }

    /** A player logs in with their saved data; the first one is the player of this game's client. */
    public ServerPlayer join(String name, Consumer<ServerPlayer> savedData) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(level(), profile);
        savedData.accept(player);
        level().m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        if (localPlayer == null) {
            localPlayer = player;
            player.f_8906_.setLocal(true);
            ClientLevel clientLevel = new ClientLevel(MinecraftServer.OVERWORLD);
            LocalPlayer local = new LocalPlayer(clientLevel, profile);
            clientLevel.m_7967_(local);
            client.join(clientLevel, local, new ClientPacketListener(player));
        }
        client.m_91403_().addPlayerInfo(profile);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        syncClient();
        return player;
    }

    /** A player logs out; when it is the client's player, the client leaves the world. */
    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        level().removePlayer(player);
        server.m_6846_().m_11314_().remove(player);
        if (player == localPlayer) {
            localPlayer = null;
            client.disconnect();
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            syncClient();
            if (client.f_91073_ != null) {
                client.f_91073_.tick();
            }
            client.tick();
        }
    }

    private void syncClient() {
        if (client.f_91073_ != null) {
            client.f_91073_.track(server.m_6846_().m_11314_(), client.f_91074_);
        }
    }
}
