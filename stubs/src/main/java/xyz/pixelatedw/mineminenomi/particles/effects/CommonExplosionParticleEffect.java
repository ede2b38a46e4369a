// Stand-in for Mine Mine no Mi's CommonExplosionParticleEffect: explosion particles, more for a bigger size.
package xyz.pixelatedw.mineminenomi.particles.effects;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CommonExplosionParticleEffect extends ParticleEffect<CommonExplosionParticleEffect.Details> {
    public static final Details EXPLOSION2 = new Details(2);
    public static final Details EXPLOSION4 = new Details(4);
    public static final Details EXPLOSION8 = new Details(8);

    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, Details details) {
        for (int i = 0; i < details.size; i++) {
            world.m_6493_(ParticleTypes.f_123812_, true, x, y, z, 0, 0, 0);
        }
    }

    public static class Details extends ParticleEffect.Details {
        private final int size;

        public Details(int size) {
            this.size = size;
        }
    }
}
