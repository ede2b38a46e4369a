/*
 * Carries one party's display name and member snapshots from server to client, and converts them
 * to and from bytes. encode and decode must read and write the same fields in the same order.
 * handle passes the decoded packet to ClientPartyData on the client's main thread.
 */
package net.belvedor.seacoremod.teamhighlights.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;
import net.belvedor.seacoremod.teamhighlights.client.ClientPartyData;

/**
 * One party's name and members with live health/Haki, sent server to client
 * for the crew party HUD.
 */
public final class SPartyUpdatePacket {

    private final String crewName;
    private final List<PartyMemberData> members;

    public SPartyUpdatePacket(String crewName, List<PartyMemberData> members) {
        // Nulls become an empty name and an empty list, so encode can always write a name and a
        // count.
        this.crewName = crewName == null ? "" : crewName;
        this.members = members == null ? Collections.emptyList() : members;
    }

    public String getCrewName() {
        return this.crewName;
    }

    public List<PartyMemberData> getMembers() {
        return this.members;
    }

    /**
     * Layout is the name capped at 128, the member count, then each member's own fields; decode
     * must mirror it.
     */
    public static void encode(SPartyUpdatePacket packet, PacketBuffer buffer) {
        buffer.func_211400_a(packet.crewName, 128);
        buffer.func_150787_b(packet.members.size());
        for (PartyMemberData member : packet.members) {
            member.encode(buffer);
        }
    }

    public static SPartyUpdatePacket decode(PacketBuffer buffer) {
        String crewName = buffer.func_150789_c(128);
        int count = buffer.func_150792_a();
        // The count read from the wire sizes the list and drives the loop; zero yields an empty
        // party.
        List<PartyMemberData> members = new ArrayList<PartyMemberData>(count);
        for (int i = 0; i < count; i++) {
            members.add(PartyMemberData.decode(buffer));
        }
        return new SPartyUpdatePacket(crewName, members);
    }

    public static void handle(SPartyUpdatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work is queued for the main thread and runs only on the client distribution, so a
        // dedicated server never loads ClientPartyData.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPartyData.accept(packet)));
        context.setPacketHandled(true);
    }
}
