/*
 * Doubles Genocide Raid's 200 literal to 400, both in its static lambda and in useEvent.
 */
package net.belvedor.seacoremod.mixin.jiki;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.jiki.GenocideRaidAbility;

@Mixin(value = GenocideRaidAbility.class, remap = false)
public abstract class GenocideRaidAbilityMixin {

    /**
     * Both handlers have to change together, or the value in the lambda and the value in useEvent
     * disagree.
     */
    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 200.0F), remap = false, require = 1)
    private static float belvedor$cooldownTooltip(float original) {
        return 400.0F;
    }

    @ModifyConstant(method = "useEvent", constant = @Constant(floatValue = 200.0F), remap = false, require = 1)
    private float belvedor$cooldown(float original) {
        return 400.0F;
    }
}
