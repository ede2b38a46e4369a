/*
 * Subclasses the lowercase-package projectile and passes each of its two constructors straight
 * through, so code that names this path gets the same behaviour.
 */
package net.TalsaRio.cartaddon.entities.projectiles.inuokuchi;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * Compatibility facade for the old capitalised package path.
 */
public class IcicleBarrageProjectile extends net.talsario.cartaddon.entities.projectiles.inuokuchi.IcicleBarrageProjectile {

    /**
     * The suppression covers handing the raw EntityType to the generic superclass constructor.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public IcicleBarrageProjectile(EntityType type, World world) {
        super(type, world);
    }

    /**
     * World and shooter go to the superclass unchanged.
     */
    public IcicleBarrageProjectile(World world, LivingEntity shooter) {
        super(world, shooter);
    }
}
