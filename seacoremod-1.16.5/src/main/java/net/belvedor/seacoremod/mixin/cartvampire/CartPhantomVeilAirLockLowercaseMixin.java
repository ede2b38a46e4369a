/*
 * Appends a self-lock from the project's vampire hooks to the end of an optional ability's
 * continuity tick handler; @Pseudo lets loading go on when that class is missing.
 */
package net.belvedor.seacoremod.mixin.cartvampire;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.VampireBalanceHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.battovampire.PhantomVeilAbility", remap = false)
public abstract class CartPhantomVeilAirLockLowercaseMixin
{
	@Inject(method = "onContinuityTick", at = @At("TAIL"), remap = false)
	private void belvedor$applyPhantomVeilSelfLock(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		// Placed at TAIL so the ability's own tick work happens before the lock is applied.
		VampireBalanceHooks.applyPhantomVeilSelfLock(entity);
	}
}
