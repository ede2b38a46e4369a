// Stand-in for Minecraft 1.20.1's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    /** Standing on something hot. */
    public DamageSource m_269047_() {
        return new DamageSource(DamageTypes.HOT_FLOOR, null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }
}
