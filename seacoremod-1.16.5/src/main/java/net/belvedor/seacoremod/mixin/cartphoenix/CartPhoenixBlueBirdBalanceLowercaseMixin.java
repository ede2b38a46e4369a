/*
 * Rebalances an optional ability class. When construction ends it adds a usability check. It
 * lowers two float literals in both the per-tick handler and the static initializer. After each
 * tick it runs a hook that clears Dizzy around the user. The shadowed range component is the
 * target's own field and is passed to that hook.
 */
package net.belvedor.seacoremod.mixin.cartphoenix;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.PhoenixBalanceHooks;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.toriphoenixextra.ReworkedBlueBirdAbility", remap = false)
public abstract class CartPhoenixBlueBirdBalanceLowercaseMixin
{
	@Shadow(remap = false)
	@Final
	private RangeComponent rangeComponent;

	/**
	 * Runs at TAIL so the check is registered once the target's constructor has finished; the
	 * double cast is needed because this class does not extend Ability, though at runtime this is
	 * the target instance.
	 */
	@Inject(method = "<init>", at = @At("TAIL"), remap = false)
	private void belvedor$blockBlueBirdWhileStuck(AbilityCore<?> core, CallbackInfo ci)
	{
		((Ability)(Object)this).addCanUseCheck(PhoenixBalanceHooks::canUseBlueBirdWhileFree);
	}

	/**
	 * Each 50.0F literal in the per-tick handler becomes 35.0F.
	 */
	@ModifyConstant(method = "duringContinuityEvent", constant = @Constant(floatValue = 50.0F), remap = false)
	private float belvedor$reduceBlueBirdDamage(float original)
	{
		return 35.0F;
	}

	@ModifyConstant(method = "duringContinuityEvent", constant = @Constant(floatValue = 2.5F), remap = false)
	private float belvedor$reduceBlueBirdRange(float original)
	{
		return 2.0F;
	}

	/**
	 * The static initializer holds its own copies of 50.0F and 2.5F, so these two static methods
	 * keep those values in step with the per-tick ones, 35.0F and 2.0F.
	 */
	@ModifyConstant(method = "<clinit>", constant = @Constant(floatValue = 50.0F), remap = false)
	private static float belvedor$reduceBlueBirdTooltipDamage(float original)
	{
		return 35.0F;
	}

	@ModifyConstant(method = "<clinit>", constant = @Constant(floatValue = 2.5F), remap = false)
	private static float belvedor$reduceBlueBirdTooltipRange(float original)
	{
		return 2.0F;
	}

	@Inject(method = "duringContinuityEvent", at = @At("TAIL"), remap = false)
	private void belvedor$removeBlueBirdDizzy(LivingEntity entity, IAbility ability, CallbackInfo ci)
	{
		// The 2.0F radius matches the reduced range set above.
		PhoenixBalanceHooks.removeDizzyInRange(entity, this.rangeComponent, 2.0F);
	}
}
