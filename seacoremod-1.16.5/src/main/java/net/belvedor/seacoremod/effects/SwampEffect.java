/*
 * A harmful effect, colour 0x314331, that hands the entity a brief MOVEMENT_BLOCKED effect from
 * the mineminenomi library each time it is applied.
 */
package net.belvedor.seacoremod.effects;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class SwampEffect extends Effect {

    public SwampEffect() {
        super(EffectType.HARMFUL, 0x314331);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // True for every duration and amplifier.
        return true;
    }

    @Override
    public void func_76394_a(LivingEntity entity, int amplifier) {
        // Null entities are skipped, as are entities whose world has field_72995_K set.
        if (entity == null || entity.field_70170_p.field_72995_K) {
            return;
        }

        // Duration 2, amplifier 0, not ambient and no particles.
        entity.func_195064_c(new EffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 0, false, false));
    }
}
