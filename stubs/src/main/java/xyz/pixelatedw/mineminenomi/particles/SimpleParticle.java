// Stand-in for Mine Mine no Mi's SimpleParticle: the client particle of a SimpleParticleData.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class SimpleParticle extends Particle {
    /** Makes the particles of one texture; nothing is rendered, so the texture is not kept. */
    public static class Factory implements ParticleProvider<SimpleParticleData> {
        public Factory(ResourceLocation texture) {
        }

        @Override
        public Particle createParticle(SimpleParticleData options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new SimpleParticle();
        }
    }
}
