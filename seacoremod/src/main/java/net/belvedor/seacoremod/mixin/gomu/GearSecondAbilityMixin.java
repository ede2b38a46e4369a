/*
 * Retunes the Gear Second ability's timing constants: the hold limit in useEvent drops from 1000
 * to 400, the minimum cooldown in endContinuityEvent rises from 20 to 100, and the multiplier
 * applied there falls from 1.5 to 0.5. The tooltip lambda gets matching values so the displayed
 * numbers follow the new behaviour.
 */
package net.belvedor.seacoremod.mixin.gomu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;

@Mixin(value = GearSecondAbility.class, remap = false)
public abstract class GearSecondAbilityMixin {

    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 20.0F), remap = false, require = 1)
    private static float belvedor$minimumCooldownTooltip(float original) {
        return 100.0F;
    }

    /**
     * The old 666.6667 equals 1000 / 1.5 and the new 800 equals 400 / 0.5, so changing the hold
     * time or the 0.5 factor means recomputing this tooltip value too.
     */
    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 666.6667F), remap = false, require = 1)
    private static float belvedor$maximumCooldownTooltip(float original) {
        return 800.0F;
    }

    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 1000.0F), remap = false, require = 1)
    private static float belvedor$holdTimeTooltip(float original) {
        return 400.0F;
    }

    @ModifyConstant(method = "useEvent", constant = @Constant(floatValue = 1000.0F), remap = false, require = 1)
    private float belvedor$reduceHoldTime(float original) {
        return 400.0F;
    }

    @ModifyConstant(method = "endContinuityEvent", constant = @Constant(floatValue = 20.0F), remap = false, require = 1)
    private float belvedor$increaseMinimumCooldown(float original) {
        return 100.0F;
    }

    @ModifyConstant(method = "endContinuityEvent", constant = @Constant(floatValue = 1.5F), remap = false, require = 1)
    private float belvedor$useTwoTimesHoldCooldown(float original) {
        return 0.5F;
    }
}
