// Stand-in for Mine Mine no Mi's COpenCrewScreenPacket: the client asks for its crew screen; the server
// answers with the player's crew.
package xyz.pixelatedw.mineminenomi.packets.client.ui;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenCrewScreenPacket;

public class COpenCrewScreenPacket implements Packet {
    @Override
    public void handleOnServer(ServerPlayer sender) {
        ModNetwork.sendTo(new SOpenCrewScreenPacket(FactionsWorldData.get().getCrewWithMember(sender.m_20148_())), sender);
    }
}
