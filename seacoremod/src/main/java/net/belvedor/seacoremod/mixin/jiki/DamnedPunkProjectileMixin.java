/*
 * Sets Damned Punk projectile damage to a fixed 40.64 by replacing the 60.0F literal in its
 * (Level, LivingEntity, List, IAbility) constructor.
 */
package net.belvedor.seacoremod.mixin.jiki;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.jiki.DamnedPunkProjectile;

@Mixin(value = DamnedPunkProjectile.class, remap = false)
public abstract class DamnedPunkProjectileMixin {
    /**
     * Returned whatever literal value it replaces, so the 60 in the constructor has no effect on
     * the result.
     */
    private static final float DAMAGE = 40.64F;

    @ModifyConstant(method = "<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;"
            + "Ljava/util/List;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
            constant = @Constant(floatValue = 60.0F), remap = false, require = 1)
    private float belvedor$setCalibratedDamage(float originalDamage) {
        return DAMAGE;
    }
}
