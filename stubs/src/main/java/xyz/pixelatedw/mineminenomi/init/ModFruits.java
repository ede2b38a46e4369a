// Stand-in for Mine Mine no Mi's ModFruits: the devil fruits the mod names, with the abilities they give.
package xyz.pixelatedw.mineminenomi.init;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.bomu.BreezeBreathBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ExplosivePunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.KickBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.NoseFancyCannonAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ZenshinKibakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public final class ModFruits {
    private static final DeferredRegister<AkumaNoMiItem> FRUITS = DeferredRegister.create(ResourceKey.<AkumaNoMiItem>m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "item")), "mineminenomi");

    public static final RegistryObject<AkumaNoMiItem> BOMU_BOMU_NO_MI = FRUITS.register("bomu_bomu_no_mi", () -> new AkumaNoMiItem(List.of(
            NoseFancyCannonAbility.INSTANCE, KickBombAbility.INSTANCE, ZenshinKibakuAbility.INSTANCE,
            ExplosivePunchAbility.INSTANCE, BreezeBreathBombAbility.INSTANCE)));
    public static final RegistryObject<AkumaNoMiItem> SUI_SUI_NO_MI = FRUITS.register("sui_sui_no_mi", () -> new AkumaNoMiItem(List.of(FreeSwimmingAbility.INSTANCE)));

    private ModFruits() {
    }

    public static void register(IEventBus modBus) {
        FRUITS.register(modBus);
    }
}
