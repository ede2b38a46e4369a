/*
 * Rewrites two float literals in AwaseBaoriAbility: 200.0F in useEvent becomes 80.0F, and 100.0F
 * in the static initializer also becomes 80.0F.
 */
package net.belvedor.seacoremod.mixin.ori;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.ori.AwaseBaoriAbility;

@Mixin(value = AwaseBaoriAbility.class, remap = false)
public abstract class AwaseBaoriAbilityMixin {

    @ModifyConstant(
            method = "useEvent",
            constant = @Constant(floatValue = 200.0F),
            remap = false,
            require = 1
    )
    private float belvedor$fourSecondCageDuration(float original) {
        return 80.0F;
    }

    /**
     * <clinit> is the class's static initializer, so the handler must be static and takes effect
     * once, when the class loads.
     */
    @ModifyConstant(
            method = "<clinit>",
            constant = @Constant(floatValue = 100.0F),
            remap = false,
            require = 1
    )
    private static float belvedor$fourSecondCageTooltip(float original) {
        return 80.0F;
    }
}
