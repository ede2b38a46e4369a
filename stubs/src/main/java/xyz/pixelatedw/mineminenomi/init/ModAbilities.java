// Stand-in for Mine Mine no Mi's ability registration: the abilities the mod names, in the abilities registry.
package xyz.pixelatedw.mineminenomi.init;

import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.bane.SpringSnipeAbility;
import xyz.pixelatedw.mineminenomi.abilities.bara.KuchuKirimomiDaiCircusAbility;
import xyz.pixelatedw.mineminenomi.abilities.bari.BarrierBallAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.BreezeBreathBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ExplosivePunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.KickBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.NoseFancyCannonAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ZenshinKibakuAbility;
import xyz.pixelatedw.mineminenomi.abilities.doctor.FirstAidAbility;
import xyz.pixelatedw.mineminenomi.abilities.doku.VenomRoadAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.KabutowariAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShimaYurashiAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;
import xyz.pixelatedw.mineminenomi.abilities.hie.IceAgeAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.DamnedPunkAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.GenocideRaidAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.PunkCornaDioAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.PunkCrossAbility;
import xyz.pixelatedw.mineminenomi.abilities.kage.DoppelmanAbility;
import xyz.pixelatedw.mineminenomi.abilities.karu.IngaZarashiAbility;
import xyz.pixelatedw.mineminenomi.abilities.karu.KarmaAbility;
import xyz.pixelatedw.mineminenomi.abilities.kobu.ShoureiAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.BakuretsuKazanAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.LavaFlowAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.abilities.nikyu.TsuppariPadHoAbility;
import xyz.pixelatedw.mineminenomi.abilities.ori.AwaseBaoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.ori.GreatCageAbility;
import xyz.pixelatedw.mineminenomi.abilities.ryusoken.RyuNoIbukiAbility;
import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.DesertGirasoleAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.GroundDeathAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.GroundSeccoAbility;
import xyz.pixelatedw.mineminenomi.abilities.yuki.KamakuraAbility;
import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public final class ModAbilities {
    private static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(WyRegistry.Keys.ABILITIES, "mineminenomi");

    private ModAbilities() {
    }

    public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, Supplier<AbilityCore<A>> core) {
        return ABILITIES.register(id, core);
    }

    public static <A extends IAbility> RegistryObject<AbilityCore<A>> register(String id, String name, AbilityCore.IFactory<A> factory) {
        return register(id, () -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, factory).build("mineminenomi"));
    }

    /** Loads every ability class, so that each one's core is in the register before it fills. */
    public static void register(IEventBus modBus) {
        List.of(SpringSnipeAbility.INSTANCE, KuchuKirimomiDaiCircusAbility.INSTANCE, BarrierBallAbility.INSTANCE,
                FirstAidAbility.INSTANCE, VenomRoadAbility.INSTANCE, GearSecondAbility.INSTANCE, GomuGomuNoGatlingAbility.INSTANCE,
                KabutowariAbility.INSTANCE, ShimaYurashiAbility.INSTANCE, ShingenNoIchigekiAbility.INSTANCE, IceAgeAbility.INSTANCE,
                DamnedPunkAbility.INSTANCE, GenocideRaidAbility.INSTANCE, PunkCornaDioAbility.INSTANCE, PunkCrossAbility.INSTANCE,
                DoppelmanAbility.INSTANCE, IngaZarashiAbility.INSTANCE, KarmaAbility.INSTANCE, ShoureiAbility.INSTANCE,
                BakuretsuKazanAbility.INSTANCE, LavaFlowAbility.INSTANCE, MagmaCoatingAbility.INSTANCE, TsuppariPadHoAbility.INSTANCE,
                AwaseBaoriAbility.INSTANCE, GreatCageAbility.INSTANCE, RyuNoIbukiAbility.INSTANCE, DesertGirasoleAbility.INSTANCE,
                GroundDeathAbility.INSTANCE, GroundSeccoAbility.INSTANCE, KamakuraAbility.INSTANCE, FreeSwimmingAbility.INSTANCE,
                BreezeBreathBombAbility.INSTANCE, ExplosivePunchAbility.INSTANCE, KickBombAbility.INSTANCE,
                NoseFancyCannonAbility.INSTANCE, ZenshinKibakuAbility.INSTANCE);
        ABILITIES.register(modBus);
    }
}
