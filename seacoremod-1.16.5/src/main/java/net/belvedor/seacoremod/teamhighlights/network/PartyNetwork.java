package net.belvedor.seacoremod.teamhighlights.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * Server-to-client channel for the crew party HUD. Both sides must report
 * the same protocol version to be accepted; a client also joins a server
 * without the channel.
 */
public final class PartyNetwork {

    private static final String PROTOCOL = "1";

    private static SimpleChannel channel;

    private PartyNetwork() {
    }

    public static void register() {
        // Raise PROTOCOL whenever a packet layout changes. Old clients are then refused instead of
        // misreading the data.
        channel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("belvedor", "party"),
                () -> PROTOCOL,
                version -> PROTOCOL.equals(version) || NetworkRegistry.ABSENT.equals(version),
                version -> PROTOCOL.equals(version));

        // IDs follow registration order, so new messages must be added after the existing one to
        // keep IDs matching on both sides.
        int id = 0;
        channel.registerMessage(id++,
                SPartyUpdatePacket.class,
                SPartyUpdatePacket::encode,
                SPartyUpdatePacket::decode,
                SPartyUpdatePacket::handle);
    }

    public static void sendToPlayer(ServerPlayerEntity player, SPartyUpdatePacket packet) {
        // channel is assigned only in register(), so calling this earlier throws a
        // NullPointerException.
        channel.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
