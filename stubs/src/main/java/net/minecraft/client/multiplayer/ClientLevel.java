// Stand-in for Minecraft 1.20.1's ClientLevel: the client's copy of the world's players, kept in step with
// the integrated server as the entity tracker would.
package net.minecraft.client.multiplayer;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public List<AbstractClientPlayer> m_6907_() {
        return entities.stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    /** Mirrors the server's players: new ones appear, gone ones leave, positions and health follow. */
    public void track(List<ServerPlayer> serverPlayers, LocalPlayer local) {
        entities.removeIf(entity -> entity != local && serverPlayers.stream().noneMatch(player -> player.m_20148_().equals(entity.m_20148_())));
        for (ServerPlayer server : serverPlayers) {
            Player client = m_46003_(server.m_20148_());
            if (client == null) {
                client = new AbstractClientPlayer(this, new GameProfile(server.m_20148_(), server.m_36316_().getName()));
                m_7967_(client);
            }
            copy(server, client);
        }
    }

    private static void copy(ServerPlayer server, Player client) {
        client.m_6027_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        client.setRot(server.m_146908_(), server.m_146909_());
        client.setHealth(server.m_21223_());
        client.setSpectator(server.m_5833_());
    }

    public void tick() {
        gameTime++;
        for (Entity entity : entities) {
            entity.f_19797_++;
        }
    }
}
