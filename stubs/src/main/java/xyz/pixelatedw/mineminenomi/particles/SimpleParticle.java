// Stand-in for Mine Mine no Mi's SimpleParticle: the client particle of a SimpleParticleData, with its texture.
package xyz.pixelatedw.mineminenomi.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class SimpleParticle extends Particle {
    private final ResourceLocation texture;

    public SimpleParticle(ClientLevel level, double x, double y, double z, ResourceLocation texture) {
        super(level, x, y, z);
        this.texture = texture;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    public static class Factory implements ParticleProvider<SimpleParticleData> {
        private final ResourceLocation texture;

        public Factory(ResourceLocation texture) {
            this.texture = texture;
        }

        @Override
        public Particle createParticle(SimpleParticleData options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new SimpleParticle(level, x, y, z, texture);
        }
    }
}
