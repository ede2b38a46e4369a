/*
 * Changes the venom road projectile in two ways: a block impact no longer runs its original
 * handler but instead pushes the owner toward the impact point, and each projectile is ended after
 * 60 calls to its own tick.
 */
package net.belvedor.seacoremod.mixin.doku;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku.VenomRoadProjectile;

@Mixin(value = VenomRoadProjectile.class, remap = false)
public abstract class VenomRoadProjectileMixin {

  /**
   * Counts tick calls for this projectile; it starts at 0 as a Java field default and is raised
   * only by the tick injection.
   */
  @Unique
  private int belvedor$age;

  @Inject(method = "onBlockImpactEvent", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
  private void belvedor$removeImpactTeleport(BlockHitResult result, CallbackInfo ci) {
    VenomRoadProjectile projectile = (VenomRoadProjectile) (Object) this;
    LivingEntity owner = projectile.getOwner();

    if (owner != null) {
      BlockPos distance = result.m_82425_().m_121996_(owner.m_20183_());
      // Horizontal push is 0.15 per block of offset, and vertical is 0.3 plus a fifth of the
      // vertical offset; an offset of (10, 10, -20) gives (1.5, 2.3, -3.0).
      AbilityHelper.setDeltaMovement(owner, distance.m_123341_() * 0.15D, 0.3D + (distance.m_123342_() / 5), distance.m_123343_() * 0.15D);
      owner.f_19789_ = 0.0F;
    }

    // The cancel sits outside the owner check, so the original impact handler is skipped even when
    // there is no owner.
    ci.cancel();
  }

  @Inject(method = "tick", at = @At("HEAD"), cancellable = true, remap = true, require = 1)
  private void belvedor$expireAfterThreeSeconds(CallbackInfo ci) {
    this.belvedor$age++;
    // 60 ticks is three seconds at Minecraft's 20 ticks per second; cancelling also skips the
    // original tick on that final call.
    if (this.belvedor$age >= 60) {
      ((VenomRoadProjectile) (Object) this).m_146870_();
      ci.cancel();
    }
  }
}
