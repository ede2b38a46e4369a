// Stand-in for Mine Mine no Mi's ModNetwork: its packets between the integrated server and client.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public final class ModNetwork {
    private ModNetwork() {
    }

    public static void sendTo(Packet packet, ServerPlayer player) {
        player.f_8906_.m_9829_(packet);
    }

    public static void sendToServer(Packet packet) {
        Minecraft.m_91087_().m_91403_().send(packet);
    }
}
