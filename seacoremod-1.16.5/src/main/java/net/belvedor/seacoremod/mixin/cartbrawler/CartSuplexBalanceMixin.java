/*
 * Retunes literal numbers inside the suplex ability's methods by swapping the constants as the
 * class loads, leaving its logic untouched.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import net.TalsaRio.cartaddon.abilities.brawlerextra.ReworkedSuplexAbility;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = ReworkedSuplexAbility.class, remap = false)
public abstract class CartSuplexBalanceMixin
{
	@ModifyConstant(method = "onUseEvent", constant = @Constant(floatValue = 5.5F), remap = false)
	private float belvedor$increaseSuplexGrabReach(float original)
	{
		return 5.5F;
	}

	@ModifyConstant(method = "onUseEvent", constant = @Constant(floatValue = 2.5F), remap = false)
	private float belvedor$increaseSuplexGrabWidth(float original)
	{
		// Every float literal 2.5F in onUseEvent becomes 3.5F, since the matcher applies to each
		// occurrence of that value in the method.
		return 3.5F;
	}

	@ModifyConstant(method = "onChargeEnd", constant = @Constant(intValue = 40), remap = false)
	private int belvedor$shortenSuplexDizzy(int original)
	{
		// The int literal 40 in onChargeEnd becomes 20, halving it.
		return 20;
	}
}
