package net.belvedor.seacoremod.mixin.cartbrawler;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.init.ModEffects;

/**
 * BelveDor balance change: Queen Punch should not apply the dizzy effect when
 * it lands.
 *
 * This redirect intercepts only the second LivingEntity add-effect call in the
 * projectile's onHitEntity and drops it when the effect is DIZZY, while every
 * other effect passes through unchanged.
 */
@Pseudo
@Mixin(
    targets = "net.talsario.cartaddon.entities.projectiles.brawlerextra.QueenPunchProjectile",
    remap = false
)
public abstract class CartQueenPunchNoDizzyMixin {

    /**
     * ordinal = 1 picks the second func_195064_c call in onHitEntity. If those calls are
     * reordered, a different effect gets caught.
     */
    @Redirect(
        method = "onHitEntity",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/entity/LivingEntity;func_195064_c(Lnet/minecraft/potion/EffectInstance;)Z",
            ordinal = 1
        )
    )
    private boolean belvedor$suppressLandingDizzy(LivingEntity entity, EffectInstance effectInstance) {
        // Returning true reports success without adding the effect. Only DIZZY is dropped; a null
        // instance falls through to the real call.
        if (effectInstance != null && effectInstance.func_188419_a() == ModEffects.DIZZY.get()) {
            return true;
        }
        return entity.func_195064_c(effectInstance);
    }
}
