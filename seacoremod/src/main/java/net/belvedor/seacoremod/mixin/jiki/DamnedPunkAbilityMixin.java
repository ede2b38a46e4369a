/*
 * Ends Damned Punk's continuity right after swingEvent fires its projectile, so the ability stops
 * being continuous once a shot has gone out.
 */
package net.belvedor.seacoremod.mixin.jiki;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.jiki.DamnedPunkAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;

@Mixin(value = DamnedPunkAbility.class, remap = false)
public abstract class DamnedPunkAbilityMixin {
    /**
     * Shadows the target's continuousComponent so the injected code stops the same component the
     * ability itself uses.
     */
    @Shadow(remap = false)
    @Final
    private ContinuousComponent continuousComponent;

    /**
     * shift = AFTER puts the call after ProjectileComponent.shoot, so the projectile is already
     * launched before continuity stops. require = 1 makes loading fail if that call is missing.
     */
    @Inject(method = "swingEvent", at = @At(value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/ProjectileComponent;shoot(Lnet/minecraft/world/entity/LivingEntity;)V",
            shift = At.Shift.AFTER, remap = false), remap = false, require = 1)
    private void belvedor$stopAfterFirstProjectile(LivingEntity entity, IAbility ability, CallbackInfo callback) {
        continuousComponent.stopContinuity(entity);
    }
}
