// Stand-in for Mine Mine no Mi's ModEffects.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ResourceKey.<MobEffect>m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "mob_effect")), "mineminenomi");

    public static final RegistryObject<MobEffect> DEHYDRATION = EFFECTS.register("dehydration", () -> new MobEffect("mineminenomi:dehydration"));
    public static final RegistryObject<MobEffect> MOVEMENT_BLOCKED = EFFECTS.register("movement_blocked", () -> new MobEffect("mineminenomi:movement_blocked"));

    private ModEffects() {
    }

    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }
}
