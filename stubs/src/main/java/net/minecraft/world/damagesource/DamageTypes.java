// Stand-in for Minecraft 1.20.1's DamageTypes: the damage type keys the mod names, and the hot floor one.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "damage_type"));

    /** A player's melee hit. */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** A mob's melee hit. */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");
    static final ResourceKey<DamageType> HOT_FLOOR = key("hot_floor");

    private DamageTypes() {
    }

    public static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(REGISTRY, ResourceLocation.parse(name));
    }
}
