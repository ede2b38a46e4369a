/*
 * Halves Gekishin projectile damage by replacing the 70.0F literal in its (Level, LivingEntity,
 * IAbility) constructor with 35.0F.
 */
package net.belvedor.seacoremod.mixin.gura;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gura.GekishinProjectile;

@Mixin(value = GekishinProjectile.class, remap = false)
public abstract class GekishinProjectileMixin {

    /**
     * require = 1 makes mixin loading fail if that literal is missing, instead of silently keeping
     * full damage.
     */
    @ModifyConstant(method = "<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
            constant = @Constant(floatValue = 70.0F), remap = false, require = 1)
    private float belvedor$reduceDamage(float original) {
        return 35.0F;
    }
}
