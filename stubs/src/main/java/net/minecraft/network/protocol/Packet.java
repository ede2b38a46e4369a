// Stand-in for Minecraft 1.20.1's Packet: something sent between the integrated server and client.
package net.minecraft.network.protocol;

import net.minecraft.server.level.ServerPlayer;

public interface Packet {
    default void handleOnClient() {
    }

    default void handleOnServer(ServerPlayer sender) {
    }
}
