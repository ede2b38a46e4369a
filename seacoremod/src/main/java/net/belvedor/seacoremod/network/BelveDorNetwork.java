/*
 * Owns the mod's single Forge SimpleChannel and its two server-to-client messages. register must
 * run once, before either send method, because packet ids are handed out in call order. Each send
 * method targets exactly one player.
 */
package net.belvedor.seacoremod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class BelveDorNetwork {
    private static final String PROTOCOL = "1";
    /**
     * A client accepts a server on protocol "1" or one without this channel (ABSENT). The server
     * accepts only clients on "1".
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("belvedor", "main"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version) || NetworkRegistry.ABSENT.equals(version),
            version -> PROTOCOL.equals(version)
    );
    /**
     * This is incremented per registration, so the stamina packet gets id 0 and the party packet
     * id 1. Reordering the registrations, or calling register twice, shifts these ids.
     */
    private static int packetId;

    private BelveDorNetwork() {
    }

    public static void register() {
        // consumerMainThread runs each handler on the game's main thread, not the network thread.
        CHANNEL.messageBuilder(SyncSuiSwimStaminaPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncSuiSwimStaminaPacket::encode)
                .decoder(SyncSuiSwimStaminaPacket::decode)
                .consumerMainThread(SyncSuiSwimStaminaPacket::handle)
                .add();
        CHANNEL.messageBuilder(PartyUpdatePacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PartyUpdatePacket::encode)
                .decoder(PartyUpdatePacket::decode)
                .consumerMainThread(PartyUpdatePacket::handle)
                .add();
    }

    /**
     * A fresh packet is built from the three values on every call.
     */
    public static void sendSuiSwimStamina(ServerPlayer player, float stamina, boolean visible, boolean exhausted) {
        CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncSuiSwimStaminaPacket(stamina, visible, exhausted)
        );
    }

    public static void sendParty(ServerPlayer player, PartyUpdatePacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
