// Stand-in for Mine Mine no Mi's mod class: registers its registries on its mod bus.
package xyz.pixelatedw.mineminenomi;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;

/**
 * Only these registries are filled here; Mine Mine no Mi's real mod class sets up much more at
 * construction.
 */
@Mod("mineminenomi")
public final class ModMain {
    public ModMain() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModAbilityComponents.register(modBus);
        ModBlocks.register(modBus);
        ModEffects.register(modBus);
        ModParticleTypes.register(modBus);
        ModParticleEffects.register(modBus);
        ModFruits.register(modBus);
        ModAbilities.register(modBus);
    }
}
