/*
 * Takes over AwaseBaoriProjectile's entity impact. When the owner is known and the hit is a living
 * entity, it hands the target's block position and the projectile's parent ability to
 * OriCagePlacement. It then skips the original handler.
 */
package net.belvedor.seacoremod.mixin.ori;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.belvedor.seacoremod.events.OriCagePlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.ori.AwaseBaoriProjectile;

@Mixin(value = AwaseBaoriProjectile.class, remap = false)
public abstract class AwaseBaoriProjectileMixin {

    @Inject(method = "onEntityImpactEvent", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$placeTrackedNoGriefCage(EntityHitResult result, CallbackInfo ci) {
        AwaseBaoriProjectile projectile = (AwaseBaoriProjectile) (Object) this;
        LivingEntity caster = projectile.getOwner();
        // If there is no owner or the hit entity is not living, nothing is cancelled and the
        // original onEntityImpactEvent runs unchanged.
        if (caster != null && result.m_82443_() instanceof LivingEntity target) {
            projectile.getParent().ifPresent(ability -> OriCagePlacement.place(caster, target.m_20183_(), ability));
            // Cancelling happens even when getParent is empty, so such a hit places nothing and
            // also skips the original impact logic.
            ci.cancel();
        }
    }
}
