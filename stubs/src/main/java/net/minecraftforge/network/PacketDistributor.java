// Stand-in for Forge's PacketDistributor: who a channel message goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(List.of((ServerPlayer) target.get()));
    }

    /**
     * Forge's PacketTarget sends packets; this one only lists players.
     */
    public record PacketTarget(List<ServerPlayer> players) {
    }
}
