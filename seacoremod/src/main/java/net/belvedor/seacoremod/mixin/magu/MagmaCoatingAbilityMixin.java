/*
 * Forces MagmaCoatingAbility's getPunchDamage to return a fixed 12.9, whatever the original method
 * would have computed.
 */
package net.belvedor.seacoremod.mixin.magu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;

@Mixin(value = MagmaCoatingAbility.class, remap = false)
public abstract class MagmaCoatingAbilityMixin {

    private static final float PUNCH_DAMAGE = 12.9F;

    /**
     * Setting the return value at HEAD cancels the call, so the original body never runs.
     */
    @Inject(method = "getPunchDamage", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$calibratePunchDamage(CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(PUNCH_DAMAGE);
    }
}
