/*
 * Rewrites four float literals in Kabutowari: the 60 in the static lambda and in onChargeEnd
 * becomes 30, the 20 in onChargeEnd becomes 10, and the 200 in onPullStart becomes 60.
 */
package net.belvedor.seacoremod.mixin.gura;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.gura.KabutowariAbility;

@Mixin(value = KabutowariAbility.class, remap = false)
public abstract class KabutowariAbilityMixin {

    /**
     * Changes the 60 in the static lambda to the same 30 used in onChargeEnd, so the two values
     * stay in step.
     */
    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 60.0F), remap = false, require = 1)
    private static float belvedor$reduceTooltipDamage(float original) {
        return 30.0F;
    }

    @ModifyConstant(method = "onPullStart", constant = @Constant(floatValue = 200.0F), remap = false, require = 1)
    private float belvedor$reduceGrabDuration(float original) {
        return 60.0F;
    }

    /**
     * onChargeEnd holds both a 60 and a 20 literal, and each handler matches only its own value,
     * so both can be changed on their own.
     */
    @ModifyConstant(method = "onChargeEnd", constant = @Constant(floatValue = 60.0F), remap = false, require = 1)
    private float belvedor$reduceDirectDamage(float original) {
        return 30.0F;
    }

    @ModifyConstant(method = "onChargeEnd", constant = @Constant(floatValue = 20.0F), remap = false, require = 1)
    private float belvedor$reduceExplosionDamage(float original) {
        return 10.0F;
    }
}
