// Stand-in for Mine Mine no Mi's SOpenCrewScreenPacket: the server's answer with the player's crew, which
// opens the crew screen on the client.
package xyz.pixelatedw.mineminenomi.packets.server.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.ui.CrewScreen;

public class SOpenCrewScreenPacket implements Packet {
    private final Crew crew;

    public SOpenCrewScreenPacket(Crew crew) {
        this.crew = crew;
    }

    @Override
    public void handleOnClient() {
        ClientHandler.handle(this);
    }

    public static class ClientHandler {
        public static void handle(SOpenCrewScreenPacket message) {
            Minecraft.m_91087_().m_91152_(new CrewScreen(message.crew));
        }
    }
}
