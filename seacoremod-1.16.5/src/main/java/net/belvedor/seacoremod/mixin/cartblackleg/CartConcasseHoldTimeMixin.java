/*
 * Swaps two fixed numbers inside the Concasse ability: every int 100 in its constructor and every
 * float 60.0F in getContinueTime. @Pseudo lets this mixin load even when the Cart addon class is
 * absent.
 */
package net.belvedor.seacoremod.mixin.cartblackleg;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * 延长 Cart 的 Concasse 持续时间。
 * 构造函数中的 100 和 getContinueTime 中的 60.0F 都改成 120。
 */
@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.blacklegextra.CartConcasseAbility", remap = false)
public abstract class CartConcasseHoldTimeMixin {

    /**
     * With no ordinal, this matches every int literal 100 in the constructor, so any other use of
     * 100 there also becomes 120.
     */
    @ModifyConstant(
        method = "<init>",
        remap = false,
        constant = @Constant(intValue = 100)
    )
    private int belvedor$extendHoldTimeToSixSeconds(int original) {
        return 120;
    }

    /**
     * Only float literals equal to 60.0F inside getContinueTime are matched, and every one of them
     * is replaced.
     */
    @ModifyConstant(
        method = "getContinueTime",
        remap = false,
        constant = @Constant(floatValue = 60.0F)
    )
    private float belvedor$extendAirContinueTimeToSixSeconds(float original) {
        return 120.0F;
    }
}
