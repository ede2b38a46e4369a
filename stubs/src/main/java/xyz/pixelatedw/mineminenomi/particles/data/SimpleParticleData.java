// Stand-in for Mine Mine no Mi's SimpleParticleData: a particle type that is also the options of one spawned
// particle. Nothing is rendered, so only its type is kept; the look setters change nothing.
package xyz.pixelatedw.mineminenomi.particles.data;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;

public class SimpleParticleData extends ParticleType<SimpleParticleData> implements ParticleOptions {
    private final ParticleType<SimpleParticleData> type;

    public SimpleParticleData() {
        this.type = this;
    }

    public SimpleParticleData(ParticleType<SimpleParticleData> type) {
        this.type = type;
    }

    public ParticleType<SimpleParticleData> getType() {
        return type;
    }

    public SimpleParticleData setFunction(EasingFunction function) {
        return this;
    }

    public SimpleParticleData setEaseDirection(EasingDirection easeDirection) {
        return this;
    }

    public SimpleParticleData setLookVec(float xRot, float yRot) {
        return this;
    }

    public SimpleParticleData setColor(float red, float green, float blue, float alpha) {
        return this;
    }

    public SimpleParticleData setLife(int life) {
        return this;
    }

    public SimpleParticleData setSize(float size) {
        return this;
    }

    public SimpleParticleData setMotion(double x, double y, double z) {
        return this;
    }

    public SimpleParticleData setHasMotionDecay(boolean decay) {
        return this;
    }

    public SimpleParticleData setHasScaleDecay(boolean decay) {
        return this;
    }
}
