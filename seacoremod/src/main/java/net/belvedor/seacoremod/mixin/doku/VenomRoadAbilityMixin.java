/*
 * Raises the venom road ability's 80 cooldown constant to 180 in its tooltip lambda, its use
 * handler and its tick handler, and stops the use handler from calling moveTo on the entity. Each
 * injection has require = 1, so if any target constant or call is missing the mixin fails to apply
 * instead of silently doing nothing.
 */
package net.belvedor.seacoremod.mixin.doku;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.abilities.doku.VenomRoadAbility;

@Mixin(value = VenomRoadAbility.class, remap = false)
public abstract class VenomRoadAbilityMixin {

  @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 80.0F), remap = false, require = 1)
  private static float belvedor$increaseCooldownTooltip(float original) {
    return 180.0F;
  }

  @ModifyConstant(method = "useEvent", constant = @Constant(floatValue = 80.0F), remap = false, require = 1)
  private float belvedor$increaseUseCooldown(float original) {
    return 180.0F;
  }

  @ModifyConstant(method = "tickEvent", constant = @Constant(floatValue = 80.0F), remap = false, require = 1)
  private float belvedor$increaseMovementCooldown(float original) {
    return 180.0F;
  }

  /**
   * With an empty body the redirected moveTo never runs, so the entity stays where it is when the
   * ability is used.
   */
  @Redirect(method = "useEvent", at = @At(value = "INVOKE",
      target = "Lnet/minecraft/world/entity/LivingEntity;moveTo(Lnet/minecraft/world/phys/Vec3;)V",
      remap = true), remap = false, require = 1)
  private void belvedor$doNotTeleportToRoadStart(LivingEntity entity, Vec3 destination) {
  }
}
