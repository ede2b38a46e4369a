/*
 * Hooks three points of an optional phoenix ability, each at TAIL so the target method's own code
 * runs first and the project's balance hooks then act. The shadowed range component is the
 * target's own field, handed on to the dizzy cleanup.
 */
package net.belvedor.seacoremod.mixin.cartphoenix;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.PhoenixBalanceHooks;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.toriphoenixextra.ReworkedTenseiNoSoenAbility", remap = false)
public abstract class CartPhoenixTenseiNoSoenDizzyLowercaseMixin
{
	@Shadow(remap = false)
	@Final
	private RangeComponent rangeComponent;

	@Inject(method = "endContinuityEvent", at = @At("TAIL"), remap = false)
	private void belvedor$removeTenseiNoSoenDizzy(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		// The cleanup radius here is 30.0F, far wider than the 2.0F used for the blue-bird
		// ability, and it is applied when continuity ends.
		PhoenixBalanceHooks.removeDizzyInRange(entity, this.rangeComponent, 30.0F);
	}

	@Inject(method = "duringChargeEvent", at = @At("TAIL"), remap = false)
	private void belvedor$penalizeTenseiNoSoenCharge(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		// Charge and dive penalties are separate hooks, added after the charge and continuity
		// handlers respectively.
		PhoenixBalanceHooks.applyTenseiNoSoenChargePenalty(entity);
	}

	@Inject(method = "duringContinuityEvent", at = @At("TAIL"), remap = false)
	private void belvedor$penalizeTenseiNoSoenDive(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		PhoenixBalanceHooks.applyTenseiNoSoenDivePenalty(entity);
	}
}
