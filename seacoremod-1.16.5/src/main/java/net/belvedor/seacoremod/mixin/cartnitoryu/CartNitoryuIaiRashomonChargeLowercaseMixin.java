/*
 * Takes over the charge-tick handler of an optional ability class: each call runs the project's
 * penalty hook and then skips the target method's body. @Pseudo lets the game load when that class
 * is absent.
 */
package net.belvedor.seacoremod.mixin.cartnitoryu;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.NitoryuRashomonChargeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.nitoryu.NitoryuIaiRashomonAbility", remap = false)
public abstract class CartNitoryuIaiRashomonChargeLowercaseMixin
{
	@Inject(method = "duringChargeEvent", at = @At("HEAD"), cancellable = true, remap = false)
	private void belvedor$replaceCartRashomonChargeLock(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		NitoryuRashomonChargeHooks.applyChargePenalty(entity);
		// Cancelling at HEAD means none of the target's own charge code runs, so the hook call
		// above is the whole behaviour of that method.
		ci.cancel();
	}
}
