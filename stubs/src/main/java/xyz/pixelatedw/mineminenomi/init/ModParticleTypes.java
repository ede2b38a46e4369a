// Stand-in for Mine Mine no Mi's ModParticleTypes.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public final class ModParticleTypes {
    private static final DeferredRegister<ParticleType<?>> TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mineminenomi");

    public static final RegistryObject<SimpleParticleData> MAGU = TYPES.register("magu", SimpleParticleData::new);
    public static final RegistryObject<SimpleParticleData> YUKI = TYPES.register("yuki", SimpleParticleData::new);

    private ModParticleTypes() {
    }

    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }
}
