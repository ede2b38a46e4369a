// Stand-in for Mine Mine no Mi's KamakuraParticleEffect: snow particles around an igloo of a radius.
package xyz.pixelatedw.mineminenomi.particles.effects.yuki;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class KamakuraParticleEffect extends ParticleEffect<KamakuraParticleEffect.Details> {
    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, Details details) {
        for (int i = 0; i < details.radius * 4; i++) {
            double angle = Math.PI * 2.0D * i / (details.radius * 4);
            world.m_6493_(new SimpleParticleData(ModParticleTypes.YUKI.get()), true,
                    x + Math.cos(angle) * details.radius, y, z + Math.sin(angle) * details.radius, 0, 0, 0);
        }
    }

    public static class Details extends ParticleEffect.Details {
        private final int radius;

        public Details(int radius) {
            this.radius = radius;
        }
    }
}
