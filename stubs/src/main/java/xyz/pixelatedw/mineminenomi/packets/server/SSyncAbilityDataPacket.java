// Stand-in for Mine Mine no Mi's SSyncAbilityDataPacket: the player's unlocked abilities, for their client.
package xyz.pixelatedw.mineminenomi.packets.server;

import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class SSyncAbilityDataPacket implements Packet {
    /**
     * The list stays in memory and is never encoded, unlike the mod's packet, which is serialized.
     */
    private final List<AbilityCore<?>> unlocked;

    public SSyncAbilityDataPacket(ServerPlayer player) {
        this.unlocked = AbilityCapability.get(player).map(data -> List.copyOf(data.getUnlockedAbilities())).orElse(List.of());
    }

    public List<AbilityCore<?>> getUnlocked() {
        return unlocked;
    }
}
