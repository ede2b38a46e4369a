/*
 * Replaces the Dizzy that the punch projectile leaves on a struck entity with a fixed one from
 * this mixin, injected at the tail of the projectile's hit handler.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import net.TalsaRio.cartaddon.entities.projectiles.brawlerextra.QueenPunchProjectile;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

@Mixin(value = QueenPunchProjectile.class, remap = false)
public abstract class CartQueenPunchDizzyMixin
{
	@Inject(method = "onHitEntity", at = @At("TAIL"), remap = false)
	private void belvedor$setQueenPunchDizzyToTwoSeconds(LivingEntity target, CallbackInfo ci)
	{
		Effect dizzy = ModEffects.DIZZY.get();
		// Clearing first matters because adding an effect the target already has can keep a longer
		// existing duration instead of the one set here.
		target.func_195063_d(dizzy);
		// 40 ticks is two seconds at 20 ticks per second; amplifier 0 and both false flags make it
		// a plain, non-ambient instance without particles.
		target.func_195064_c(new EffectInstance(dizzy, 40, 0, false, false));
	}
}
