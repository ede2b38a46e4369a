/*
 * Raises Doppelman's 40 literal to 600, a fifteenfold increase, both in its static lambda and in
 * stopContinuityEvent.
 */
package net.belvedor.seacoremod.mixin.kage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.kage.DoppelmanAbility;

@Mixin(value = DoppelmanAbility.class, remap = false)
public abstract class DoppelmanAbilityMixin {

    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 40.0F), remap = false, require = 1)
    private static float belvedor$minimumCooldownTooltip(float original) {
        return 600.0F;
    }

    /**
     * Both handlers return 600, so the lambda and stopContinuityEvent keep the same value.
     * Changing only one would make them disagree.
     */
    @ModifyConstant(method = "stopContinuityEvent", constant = @Constant(floatValue = 40.0F), remap = false, require = 1)
    private float belvedor$minimumCooldown(float original) {
        return 600.0F;
    }
}
