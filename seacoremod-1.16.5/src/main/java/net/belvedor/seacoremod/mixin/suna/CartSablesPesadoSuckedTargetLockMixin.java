/*
 * When a sand projectile from another mod hits a block and moves entities by setting their motion,
 * each living entity moved this way is also given the DIZZY effect. The motion is then applied
 * unchanged, so the redirect only adds the effect.
 */
package net.belvedor.seacoremod.mixin.suna;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.entities.projectiles.sunaextra.ReworkedSablesPesadoProjectile", remap = false)
public abstract class CartSablesPesadoSuckedTargetLockMixin
{
    /**
     * 30 ticks is 1.5 seconds at 20 ticks per second.
     */
    private static final int SUCKED_TARGET_LOCK_TICKS = 30;

    @Redirect(
            method = "onBlockImpactEvent",
            at = @At(
                    value = "INVOKE",
                    target = "Lxyz/pixelatedw/mineminenomi/api/helpers/AbilityHelper;setDeltaMovement(Lnet/minecraft/entity/Entity;Lnet/minecraft/util/math/vector/Vector3d;)V"
            ),
            remap = false
    )
    private void belvedor$lockSuckedTargets(Entity entity, Vector3d motion)
    {
        if (entity instanceof LivingEntity)
        {
            LivingEntity living = (LivingEntity) entity;
            // Adds DIZZY at amplifier 0, with the ambient and visible flags both false.
            living.func_195064_c(new EffectInstance(ModEffects.DIZZY.get(), SUCKED_TARGET_LOCK_TICKS, 0, false, false));
        }

        // The motion is still applied to every entity, living or not.
        AbilityHelper.setDeltaMovement(entity, motion);
    }
}
