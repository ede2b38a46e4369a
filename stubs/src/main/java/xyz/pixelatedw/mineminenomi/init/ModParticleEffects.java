// Stand-in for Mine Mine no Mi's ModParticleEffects.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.yuki.KamakuraParticleEffect;

public final class ModParticleEffects {
    private static final DeferredRegister<ParticleEffect<?>> EFFECTS = DeferredRegister.create(WyRegistry.Keys.PARTICLE_EFFECTS, "mineminenomi");

    public static final RegistryObject<CommonExplosionParticleEffect> COMMON_EXPLOSION = EFFECTS.register("common_explosion", CommonExplosionParticleEffect::new);
    public static final RegistryObject<BreakingBlocksParticleEffect> BREAKING_BLOCKS = EFFECTS.register("breaking_blocks", BreakingBlocksParticleEffect::new);
    public static final RegistryObject<KamakuraParticleEffect> KAMAKURA = EFFECTS.register("kamakura", KamakuraParticleEffect::new);

    private ModParticleEffects() {
    }

    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
