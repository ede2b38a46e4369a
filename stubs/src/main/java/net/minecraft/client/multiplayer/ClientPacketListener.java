// Stand-in for Minecraft 1.20.1's ClientPacketListener: the client's side of the connection to the
// integrated server, and the tab list.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;
    private final Map<UUID, PlayerInfo> playerInfo = new HashMap<>();

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void addPlayerInfo(GameProfile profile) {
        playerInfo.put(profile.getId(), new PlayerInfo(profile));
    }

    public PlayerInfo m_104949_(UUID id) {
        return playerInfo.get(id);
    }

    public void send(Packet packet) {
        serverPlayer.f_8906_.receive(packet);
    }
}
