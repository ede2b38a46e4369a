/*
 * Halves two Shingen no Ichigeki values: the 40 literal in getPunchDamage becomes 20 and the 10
 * literal in onUseEvent becomes 5.
 */
package net.belvedor.seacoremod.mixin.gura;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;

@Mixin(value = ShingenNoIchigekiAbility.class, remap = false)
public abstract class ShingenNoIchigekiAbilityMixin {

    @ModifyConstant(method = "getPunchDamage", constant = @Constant(floatValue = 40.0F), remap = false, require = 1)
    private float belvedor$reducePunchDamage(float original) {
        return 20.0F;
    }

    /**
     * This literal is separate from the one in getPunchDamage, so the two values can be changed on
     * their own.
     */
    @ModifyConstant(method = "onUseEvent", constant = @Constant(floatValue = 10.0F), remap = false, require = 1)
    private float belvedor$reduceCrowdDamage(float original) {
        return 5.0F;
    }
}
