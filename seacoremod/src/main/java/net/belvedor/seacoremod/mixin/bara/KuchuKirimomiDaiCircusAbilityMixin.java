/*
 * Replaces the library's 60.0F constant with 120.0F in two lambdas of
 * KuchuKirimomiDaiCircusAbility. One is static, and the other is inside createProjectile. Both are
 * changed together so the two sites agree. With require = 1, a missing constant fails loudly.
 */
package net.belvedor.seacoremod.mixin.bara;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.bara.KuchuKirimomiDaiCircusAbility;

@Mixin(value = KuchuKirimomiDaiCircusAbility.class, remap = false)
public abstract class KuchuKirimomiDaiCircusAbilityMixin {

    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 60.0F), remap = false, require = 1)
    private static float belvedor$holdTooltip(float original) {
        return 120.0F;
    }

    @ModifyConstant(method = "lambda$createProjectile$1", constant = @Constant(floatValue = 60.0F), remap = false, require = 1)
    private float belvedor$holdTime(float original) {
        return 120.0F;
    }
}
