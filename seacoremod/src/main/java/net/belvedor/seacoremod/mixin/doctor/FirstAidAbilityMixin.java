/*
 * Adjusts the first aid ability's hit check after it has run: whenever the original tryHitEvent
 * returns FAIL, the result is replaced with HIT, so the ability goes ahead against targets it
 * would otherwise reject.
 */
package net.belvedor.seacoremod.mixin.doctor;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.abilities.doctor.FirstAidAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;

@Mixin(value = FirstAidAbility.class, remap = false)
public abstract class FirstAidAbilityMixin {

  /**
   * Injecting at RETURN lets the original method compute its result first; any result other than
   * FAIL passes through unchanged, and require = 1 makes mixin loading fail if the injection
   * cannot be applied.
   */
  @Inject(method = "tryHitEvent", at = @At("RETURN"), cancellable = true, remap = false, require = 1)
  private void belvedor$allowFriendlyHeal(LivingEntity entity, LivingEntity target, DamageSource source,
      IAbility ability, CallbackInfoReturnable<HitTriggerComponent.HitResult> cir) {
    if (cir.getReturnValue() == HitTriggerComponent.HitResult.FAIL) {
      // Turn a refused hit into a hit so the heal still lands on allies.
      cir.setReturnValue(HitTriggerComponent.HitResult.HIT);
    }
  }
}
