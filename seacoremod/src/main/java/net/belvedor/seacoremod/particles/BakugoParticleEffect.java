/*
 * Spawns three overlapping particles of the mod's BAKUGO type at one point. All three take their
 * orientation from the spawning entity's rotation and use ELASTIC_OUT easing. Lives of 12, 20 and
 * 30 stagger their fading. Size and colour separate them: a bright opaque core of size 8, a larger
 * translucent ring of size 11, and a dim size-6 afterburn with reversed easing that is the only
 * one given motion.
 */
package net.belvedor.seacoremod.particles;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.belvedor.seacoremod.init.BelveDorRegistry;

import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public final class BakugoParticleEffect extends ParticleEffect<ParticleEffect.NoDetails> {
    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, NoDetails details) {
        // Core flash — orange
        var core = new SimpleParticleData(BelveDorRegistry.BAKUGO_PARTICLE.get());
        core.setFunction(EasingFunction.ELASTIC_OUT);
        core.setEaseDirection(EasingDirection.POSITIVE);
        // The entity is dereferenced here, so spawn needs a non-null entity.
        core.setLookVec(entity.m_146909_(), entity.m_146908_());
        core.setColor(1.0F, 0.6F, 0.0F, 1.0F);
        core.setLife(12);
        core.setSize(8.0F);
        core.setMotion(0, 0, 0);
        world.m_6493_(core, true, x, y, z, 0, 0, 0);

        // Larger shockwave — yellow-orange
        var shockwave = new SimpleParticleData(BelveDorRegistry.BAKUGO_PARTICLE.get());
        shockwave.setFunction(EasingFunction.ELASTIC_OUT);
        shockwave.setEaseDirection(EasingDirection.POSITIVE);
        shockwave.setLookVec(entity.m_146909_(), entity.m_146908_());
        shockwave.setColor(1.0F, 0.85F, 0.1F, 0.75F);
        shockwave.setLife(20);
        shockwave.setSize(11.0F);
        shockwave.setMotion(0, 0, 0);
        world.m_6493_(shockwave, true, x, y, z, 0, 0, 0);

        // Longer-lived afterburn drifting upward — dim orange
        var afterburn = new SimpleParticleData(BelveDorRegistry.BAKUGO_PARTICLE.get());
        afterburn.setFunction(EasingFunction.ELASTIC_OUT);
        // NEGATIVE reverses the ease direction used by the other two particles.
        afterburn.setEaseDirection(EasingDirection.NEGATIVE);
        afterburn.setLookVec(entity.m_146909_(), entity.m_146908_());
        afterburn.setColor(1.0F, 0.3F, 0.0F, 0.5F);
        afterburn.setLife(30);
        afterburn.setSize(6.0F);
        // A small upward y motion of 0.02 is what makes the afterburn drift; the other two stay
        // still.
        afterburn.setMotion(0, 0.02, 0);
        world.m_6493_(afterburn, true, x, y, z, 0, 0, 0);
    }
}
