// Stand-in for Mine Mine no Mi's ParticleEffect: a group of particles spawned together, with its details.
package xyz.pixelatedw.mineminenomi.particles.effects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class ParticleEffect<T extends ParticleEffect.Details> {
    public abstract void spawn(Entity entity, Level world, double x, double y, double z, T details);

    public static class Details {
    }

    public static class NoDetails extends Details {
    }
}
