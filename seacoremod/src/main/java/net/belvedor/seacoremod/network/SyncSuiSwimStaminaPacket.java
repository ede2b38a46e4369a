/*
 * Carries one player's swim stamina plus the visible and exhausted flags to that player's client,
 * which passes them to SuiSwimStaminaClient.update. The layout is a float followed by two booleans
 * in a fixed order.
 */
package net.belvedor.seacoremod.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.belvedor.seacoremod.client.SuiSwimStaminaClient;

public record SyncSuiSwimStaminaPacket(float stamina, boolean visible, boolean exhausted) {
    public static void encode(SyncSuiSwimStaminaPacket message, FriendlyByteBuf buffer) {
        buffer.writeFloat(message.stamina);
        buffer.writeBoolean(message.visible);
        buffer.writeBoolean(message.exhausted);
    }

    public static SyncSuiSwimStaminaPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the reads follow encode's order:
        // stamina, visible, then exhausted.
        return new SyncSuiSwimStaminaPacket(buffer.readFloat(), buffer.readBoolean(), buffer.readBoolean());
    }

    public static void handle(SyncSuiSwimStaminaPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        // Wrapping the call this way keeps SuiSwimStaminaClient from being reached on a dedicated
        // server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SuiSwimStaminaClient.update(
                message.stamina,
                message.visible,
                message.exhausted
        ));
        contextSupplier.get().setPacketHandled(true);
    }
}
