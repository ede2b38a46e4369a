/*
 * Cancels TsuppariPadHoAbility's duringContinuityEvent at its head, so none of that method's
 * per-tick logic runs for any user.
 */
package net.belvedor.seacoremod.mixin.nikyu;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.nikyu.TsuppariPadHoAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Mixin(value = TsuppariPadHoAbility.class, remap = false)
public abstract class TsuppariPadHoAbilityMixin {

    @Inject(method = "duringContinuityEvent", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$removeSelfRoot(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        // The cancel is unconditional, so the original body never executes. The ability's other
        // lifecycle methods are not touched here.
        ci.cancel();
    }
}
