// Stand-in for Minecraft 1.20.1's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    /** Slowness. */
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");

    private MobEffects() {
    }
}
