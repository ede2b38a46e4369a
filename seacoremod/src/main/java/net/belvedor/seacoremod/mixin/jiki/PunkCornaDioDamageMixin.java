/*
 * Fixes the damage of each Punk Corna Dio hit dealt in duringContinuityEvent at 27.49 by rewriting
 * the amount passed to DealDamageComponent.hurtTarget.
 */
package net.belvedor.seacoremod.mixin.jiki;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import xyz.pixelatedw.mineminenomi.abilities.jiki.PunkCornaDioAbility;

@Mixin(value = PunkCornaDioAbility.class, remap = false)
public abstract class PunkCornaDioDamageMixin {
    private static final float DAMAGE = 27.49F;

    /**
     * index = 2 picks the float argument that follows the two LivingEntity arguments. Whatever
     * amount was computed before the call is thrown away.
     */
    @ModifyArg(method = "duringContinuityEvent",
            at = @At(value = "INVOKE", remap = false,
                    target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/DealDamageComponent;"
                            + "hurtTarget(Lnet/minecraft/world/entity/LivingEntity;"
                            + "Lnet/minecraft/world/entity/LivingEntity;F)Z"),
            index = 2, remap = false, require = 1)
    private float belvedor$setCalibratedDamage(float originalDamage) {
        return DAMAGE;
    }
}
