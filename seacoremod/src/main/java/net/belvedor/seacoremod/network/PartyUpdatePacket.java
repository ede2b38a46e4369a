/*
 * Carries a group name and member list to one client. encode writes the name (at most 128
 * characters), the member count, then each member. decode mirrors that order and the handler
 * passes the result to ClientPartyData on the client.
 */
package net.belvedor.seacoremod.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.belvedor.seacoremod.client.ClientPartyData;

public record PartyUpdatePacket(String groupName, List<PartyMemberData> members) {
    public static void encode(PartyUpdatePacket message, FriendlyByteBuf buffer) {
        buffer.m_130072_(message.groupName, 128);
        buffer.m_130130_(message.members.size());
        message.members.forEach(member -> member.encode(buffer));
    }

    public static PartyUpdatePacket decode(FriendlyByteBuf buffer) {
        String name = buffer.m_130136_(128);
        // At most 64 members are read, whatever count arrives, which bounds the list allocation.
        int size = Math.min(buffer.m_130242_(), 64);
        List<PartyMemberData> members = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            members.add(PartyMemberData.decode(buffer));
        }
        // List.copyOf yields an unmodifiable list for the record.
        return new PartyUpdatePacket(name, List.copyOf(members));
    }

    public static void handle(PartyUpdatePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        // DistExecutor keeps the client-only ClientPartyData from being touched off the client.
        // The packet is marked handled either way.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPartyData.accept(message));
        contextSupplier.get().setPacketHandled(true);
    }
}
