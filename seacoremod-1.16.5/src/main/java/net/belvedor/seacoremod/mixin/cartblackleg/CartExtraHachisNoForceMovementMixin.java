/*
 * Turns one movement call made each continuity tick of Extra Hachis into a no-op, so the ability's
 * other tick logic still runs while the user stays where they are.
 */
package net.belvedor.seacoremod.mixin.cartblackleg;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Removes Cart's forced self-directed movement from Extra Hachis.
 */
@Pseudo
@Mixin(
    targets = "net.talsario.cartaddon.abilities.blacklegextra.CartExtraHachisAbility",
    remap = false
)
public abstract class CartExtraHachisNoForceMovementMixin {

    /**
     * No ordinal is given, so every call in onContinuityTick matching this LivingEntity(MoverType,
     * Vector3d) signature is discarded; a second such call added there would be dropped too.
     */
    @Redirect(
        method = "onContinuityTick",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/entity/LivingEntity;func_213315_a(Lnet/minecraft/entity/MoverType;Lnet/minecraft/util/math/vector/Vector3d;)V"
        )
    )
    private void belvedor$skipForcedSelfMovement(LivingEntity entity, MoverType moverType, Vector3d movement) {
        // The user's forced move is skipped entirely.
    }
}
