// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: a player's connection; it keeps what was
// sent, and hands it to the integrated client when the player is the local one.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.RelativeMovement;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private final List<Object> sent = new ArrayList<>();
    private final List<Packet> received = new ArrayList<>();
    private boolean local;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void m_9829_(Packet packet) {
        sent.add(packet);
        if (local) {
            packet.handleOnClient();
        }
    }

    /** A packet from the player's client, handled on the server's next tick. */
    public void receive(Packet packet) {
        received.add(packet);
    }

    public void handleReceived() {
        List<Packet> packets = List.copyOf(received);
        received.clear();
        packets.forEach(packet -> packet.handleOnServer(player));
    }

    /** Teleports the player; rotations named in {@code relative} are kept. */
    public void m_9780_(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relative) {
        player.m_6027_(x, y, z);
        player.setRot(relative.contains(RelativeMovement.Y_ROT) ? player.m_146908_() : yRot,
                relative.contains(RelativeMovement.X_ROT) ? player.m_146909_() : xRot);
    }

    /** What was sent to this player, oldest first. */
    public List<Object> getSent() {
        return sent;
    }
}
