/*
 * Swaps several of the add-on's fighting styles for edited versions as they are registered. A
 * Mixin hook runs at the start of CartRegistry.registerStyle and looks up a replacement builder by
 * the style's resource name. When one exists, it records the translation entry, registers the
 * edited supplier on the add-on's own STYLES register, and returns that RegistryObject in place of
 * the original. Each builder fills a character creator SelectionInfo with top and bottom ability
 * lists, and passes every ability through an icon check first, so none reaches the screen without
 * a texture path. Names with no replacement fall through to the original method unchanged.
 */
package net.belvedor.seacoremod.mixin;

import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.talsario.cartaddon.abilities.blacklegextra.BeoufBurstAbility;
import net.talsario.cartaddon.abilities.blacklegextra.CartBienCuitGrillShotAbility;
import net.talsario.cartaddon.abilities.blacklegextra.CartConcasseAbility;
import net.talsario.cartaddon.abilities.blacklegextra.CartDiableJambeAbility;
import net.talsario.cartaddon.abilities.blacklegextra.CartExtraHachisAbility;
import net.talsario.cartaddon.abilities.blacklegextra.CartSkywalkAbility;
import net.talsario.cartaddon.abilities.brawler2.BlueHoleAbility;
import net.talsario.cartaddon.abilities.brawler2.DamageConversionAbility;
import net.talsario.cartaddon.abilities.brawler2.FistsOfLoveBarrageAbility;
import net.talsario.cartaddon.abilities.brawler2.GalaxyImpactAbility;
import net.talsario.cartaddon.abilities.brawler2.HeroicTackleAbility;
import net.talsario.cartaddon.abilities.brawler2.HighGuardBlockAbility;
import net.talsario.cartaddon.abilities.brawler2.ReworkedGenkotsuMeteorAbility;
import net.talsario.cartaddon.abilities.brawler2.ReworkedHakaiHoAbility;
import net.talsario.cartaddon.abilities.brawler2.ReworkedSpinningBrawlAbility;
import net.talsario.cartaddon.abilities.brawler2.UppercutAbility;
import net.talsario.cartaddon.abilities.brawlerextra.QueenPunchAbility;
import net.talsario.cartaddon.abilities.hasshoken.BujaogenAbility;
import net.talsario.cartaddon.abilities.hasshoken.ButoKaitenRanbuAbility;
import net.talsario.cartaddon.abilities.hasshoken.ElbowGuardAbility;
import net.talsario.cartaddon.abilities.hasshoken.HasshokenBonusesAbility;
import net.talsario.cartaddon.abilities.hasshoken.KiryuKirikugiAbility;
import net.talsario.cartaddon.abilities.hasshoken.MukiryuMukirikugiAbility;
import net.talsario.cartaddon.abilities.nitoryu.MagumaAbility;
import net.talsario.cartaddon.abilities.nitoryu.MixedBumakiAbility;
import net.talsario.cartaddon.abilities.nitoryu.NanahyakunijuPoundHoAbility;
import net.talsario.cartaddon.abilities.nitoryu.ParadiseTotsukaAbility;
import net.talsario.cartaddon.abilities.ryusoken.DragonsLawnMowerAbility;
import net.talsario.cartaddon.abilities.ryusoken.PenetratingClawsAbility;
import net.talsario.cartaddon.abilities.ryusoken.PreciseTalonStrikesAbility;
import net.talsario.cartaddon.abilities.saber.FinalResortAbility;
import net.talsario.cartaddon.abilities.saber.HiNoKagutsuchiNoEisuAbility;
import net.talsario.cartaddon.abilities.saber.NewDivineDepartureAbility;
import net.talsario.cartaddon.abilities.saber.SpiderLilySliceAbility;
import net.talsario.cartaddon.abilities.saber.WildFuryAbility;
import net.talsario.cartaddon.abilities.saber.WildGambitAbility;
import net.talsario.cartaddon.abilities.trident.RapidRushAbility;
import net.talsario.cartaddon.abilities.trident.SpinStanceAbility;
import net.talsario.cartaddon.abilities.trident.WideSlashAbility;
import net.talsario.cartaddon.cartapi.CartRegistry;
import net.talsario.cartaddon.init.CartResources;
import net.belvedor.seacoremod.abilities.AxeStyleRework.BerserkRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.FutenrakuRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.MountainEaterRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.PredatorsThrowRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.ReversalRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.SkySplitterRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.TyrantCleaveRework;
import net.belvedor.seacoremod.abilities.AxeStyleRework.YasotakeruRework;
import net.belvedor.seacoremod.abilities.BlacklegRework.AntiMatterKickCourseRework;
import net.belvedor.seacoremod.abilities.BlacklegRework.PartyTableKickCourseRework;
import net.belvedor.seacoremod.abilities.DoctorRework.AntidoteShotRework;
import net.belvedor.seacoremod.abilities.DoctorRework.DopingRework;
import net.belvedor.seacoremod.abilities.DoctorRework.FailedExperimentRework;
import net.belvedor.seacoremod.abilities.DoctorRework.FirstAidRework;
import net.belvedor.seacoremod.abilities.DoctorRework.MedicBagExplosionRework;
import net.belvedor.seacoremod.abilities.DoctorRework.VirusZoneRework;
import net.belvedor.seacoremod.abilities.HasshokenRework.ButoKaitenRework;
import net.belvedor.seacoremod.abilities.HasshokenRework.ButoRework;
import net.belvedor.seacoremod.abilities.HasshokenRework.HasshokenResonanceAbility;
import net.belvedor.seacoremod.abilities.HasshokenRework.OgiFocusRework;
import net.belvedor.seacoremod.abilities.NitoryuRework.NitoryuCounterStrikeRework;
import net.belvedor.seacoremod.abilities.NitoryuRework.NitoryuIaiRashomonRework;
import net.belvedor.seacoremod.abilities.NitoryuRework.SaiKuruRework;
import net.belvedor.seacoremod.abilities.NitoryuRework.TakaNamiRework;
import net.belvedor.seacoremod.abilities.RyusokenRework.DragonWhirlwindAbility;
import net.belvedor.seacoremod.abilities.RyusokenRework.RyuNoIbukiRework;
import net.belvedor.seacoremod.abilities.RyusokenRework.RyuNoKagizumeRework;
import net.belvedor.seacoremod.abilities.RyusokenRework.TalonRushRework;
import net.belvedor.seacoremod.abilities.SaberRework.CircleParryRework;
import net.belvedor.seacoremod.abilities.SaberRework.DawnbreakerDashRework;
import net.belvedor.seacoremod.abilities.SpearRework.AbsolutePierceRework;
import net.belvedor.seacoremod.abilities.SpearRework.DrillJabRework;
import net.belvedor.seacoremod.abilities.SpearRework.SkySplitterDescentRework;
import net.belvedor.seacoremod.abilities.SpearRework.VaultRework;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.charactercreator.CharacterCreatorSelectionMap;
import xyz.pixelatedw.mineminenomi.api.charactercreator.StyleId;
import xyz.pixelatedw.mineminenomi.init.ModResources;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

/**
 * Mixin onto CartRegistry with remapping off, so the target method and field names below are
 * matched exactly as written rather than translated through game mappings.
 */
@Mixin(value = CartRegistry.class, remap = false)
public abstract class CartRegistryStylesReplace {

    /**
     * Shadow of CartRegistry's static style register; registering through it puts replacements in
     * the same DeferredRegister the add-on uses for its own styles.
     */
    @Shadow
    @Final
    public static DeferredRegister<StyleId> STYLES;

    /**
     * Runs before the original body; calling setReturnValue on this cancellable callback skips the
     * rest of registerStyle and hands the caller our RegistryObject, while simply returning lets
     * the original code run as normal.
     */
    @Inject(method = "registerStyle", at = @At("HEAD"), remap = false, cancellable = true)
    private static <I extends StyleId> void belvedor$registerEditedCartStyle(String localizedName, Supplier<I> style, CallbackInfoReturnable<RegistryObject<I>> cir) {
        String resourceName = WyHelper.getResourceName(localizedName);

        // The swordsman style is always left to the original registration, ahead of any lookup.
        if (resourceName.equalsIgnoreCase("swordsman")) {
            return;
        }

        // A null result means there is no edited version for this name, so the original method
        // must run to register it.
        Supplier<I> modifiedStyle = replacementFor(resourceName);
        if (modifiedStyle == null) {
            return;
        }

        // The translation key is built from the derived resource name, e.g. a style named with
        // resource name "saber" gets "style.cartaddon.saber", mapped to the display name passed
        // in; this has to happen here because the original body is cancelled.
        CartRegistry.getLangMap().put("style.cartaddon." + resourceName, localizedName);
        // Registration stores only the supplier, so the StyleId and its ability lists are built
        // later, when the register calls it, not at this point.
        RegistryObject<I> reg = STYLES.register(resourceName, modifiedStyle);
        // Setting the return value both supplies the caller's RegistryObject and cancels the
        // original, so the style is registered once, under the edited supplier.
        cir.setReturnValue(reg);
    }

    private static <I extends StyleId> Supplier<I> replacementFor(String resourceName) {
        if (resourceName.equalsIgnoreCase("nitoryu")) {
            return () -> (I) createNitoryu();
        }

        // Two names share one builder, so either spelling of the axe style gets the same edited
        // ability set.
        if (resourceName.equalsIgnoreCase("axestyle") || resourceName.equalsIgnoreCase("dual_axe")) {
            return () -> (I) createDualAxe();
        }

        if (resourceName.equalsIgnoreCase("saber")) {
            return () -> (I) createSaber();
        }

        if (resourceName.equalsIgnoreCase("blackleg")) {
            return () -> (I) createBlackleg();
        }

        if (resourceName.equalsIgnoreCase("brawler")) {
            return () -> (I) createBrawler();
        }

        if (resourceName.equalsIgnoreCase("ryusoken")) {
            return () -> (I) createRyusoken();
        }

        if (resourceName.equalsIgnoreCase("hasshoken")) {
            return () -> (I) createHasshoken();
        }

        if (resourceName.equalsIgnoreCase("doctor")) {
            return () -> (I) createDoctor();
        }

        // Both trident and spear resolve to the spear builder, which uses the spear resource for
        // its selection entry.
        if (resourceName.equalsIgnoreCase("trident") || resourceName.equalsIgnoreCase("spear")) {
            return () -> (I) createSpear();
        }

        return null;
    }

    /**
     * Builds the two-sword style: eight top abilities mixing add-on abilities and local reworks,
     * and an empty bottom list. A fresh SelectionInfo is made on each call.
     */
    private static StyleId createNitoryu() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.NITORYU);
        info.addTopAbilities(ensureNonNullIcons(
                MagumaAbility.INSTANCE,
                MixedBumakiAbility.INSTANCE,
                NanahyakunijuPoundHoAbility.INSTANCE,
                NitoryuCounterStrikeRework.INSTANCE,
                ParadiseTotsukaAbility.INSTANCE,
                SaiKuruRework.INSTANCE,
                TakaNamiRework.INSTANCE,
                NitoryuIaiRashomonRework.INSTANCE
        ));
        // Calling with no arguments passes an empty array, so the bottom list receives nothing but
        // the call is still made.
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 8);
    }

    /**
     * Builds the dual axe style entirely from local reworks, eight in the top list and none in the
     * bottom.
     */
    private static StyleId createDualAxe() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.DOUBLE_AXE);
        info.addTopAbilities(ensureNonNullIcons(
                MountainEaterRework.INSTANCE,
                ReversalRework.INSTANCE,
                SkySplitterRework.INSTANCE,
                TyrantCleaveRework.INSTANCE,
                BerserkRework.INSTANCE,
                FutenrakuRework.INSTANCE,
                PredatorsThrowRework.INSTANCE,
                YasotakeruRework.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 14);
    }

    /**
     * Builds the saber style from four add-on saber abilities and two local reworks plus two more
     * add-on ones, eight in total, in this display order.
     */
    private static StyleId createSaber() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.SABER);
        info.addTopAbilities(ensureNonNullIcons(
                SpiderLilySliceAbility.INSTANCE,
                WildGambitAbility.INSTANCE,
                WildFuryAbility.INSTANCE,
                CircleParryRework.INSTANCE,
                FinalResortAbility.INSTANCE,
                DawnbreakerDashRework.INSTANCE,
                NewDivineDepartureAbility.INSTANCE,
                HiNoKagutsuchiNoEisuAbility.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 15);
    }

    /**
     * Uses the base mod's black leg resource rather than an add-on resource for the selection
     * entry, with the two kick-course reworks placed among the add-on's black leg abilities.
     */
    private static StyleId createBlackleg() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(ModResources.BLACK_LEG);
        info.addTopAbilities(ensureNonNullIcons(
                BeoufBurstAbility.INSTANCE,
                AntiMatterKickCourseRework.INSTANCE,
                CartBienCuitGrillShotAbility.INSTANCE,
                CartConcasseAbility.INSTANCE,
                CartDiableJambeAbility.INSTANCE,
                CartExtraHachisAbility.INSTANCE,
                PartyTableKickCourseRework.INSTANCE,
                CartSkywalkAbility.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 6);
    }

    /**
     * The brawler style lists eleven top abilities; the first three are also the abilities that
     * ensureNonNullIcon checks by identity for dedicated fallback icons.
     */
    private static StyleId createBrawler() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(ModResources.BRAWLER);
        info.addTopAbilities(ensureNonNullIcons(
                ReworkedGenkotsuMeteorAbility.INSTANCE,
                ReworkedHakaiHoAbility.INSTANCE,
                ReworkedSpinningBrawlAbility.INSTANCE,
                FistsOfLoveBarrageAbility.INSTANCE,
                UppercutAbility.INSTANCE,
                HeroicTackleAbility.INSTANCE,
                HighGuardBlockAbility.INSTANCE,
                DamageConversionAbility.INSTANCE,
                GalaxyImpactAbility.INSTANCE,
                BlueHoleAbility.INSTANCE,
                QueenPunchAbility.INSTANCE
        ));
        // The bottom list takes the base mod's brawler damage perk constant, run through the same
        // icon check as the abilities.
        info.addBottomAbilities(ensureNonNullIcons(CharacterCreatorSelectionMap.BRAWLER_DAMAGE_PERK));

        return new StyleId(info, true, 2);
    }

    /**
     * Builds the dragon claw style with seven top abilities and an empty bottom list.
     */
    private static StyleId createRyusoken() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.RYUSOKEN);
        info.addTopAbilities(ensureNonNullIcons(
                RyuNoKagizumeRework.INSTANCE,
                RyuNoIbukiRework.INSTANCE,
                DragonsLawnMowerAbility.INSTANCE,
                PenetratingClawsAbility.INSTANCE,
                PreciseTalonStrikesAbility.INSTANCE,
                TalonRushRework.INSTANCE,
                DragonWhirlwindAbility.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 8);
    }

    /**
     * Hasshoken is the only style here that puts several entries in the bottom list: the bonuses,
     * resonance and two further abilities sit below the six top abilities.
     */
    private static StyleId createHasshoken() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.HASSHOKEN);
        info.addTopAbilities(ensureNonNullIcons(
                ButoRework.INSTANCE,
                ElbowGuardAbility.INSTANCE,
                ButoKaitenRework.INSTANCE,
                BujaogenAbility.INSTANCE,
                MukiryuMukirikugiAbility.INSTANCE,
                OgiFocusRework.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons(
                HasshokenBonusesAbility.INSTANCE,
                HasshokenResonanceAbility.INSTANCE,
                KiryuKirikugiAbility.INSTANCE,
                ButoKaitenRanbuAbility.INSTANCE
        ));

        return new StyleId(info, true, 12);
    }

    /**
     * The doctor style adds only a top list of six reworked abilities; addBottomAbilities is never
     * called for it.
     */
    private static StyleId createDoctor() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(ModResources.DOCTOR);
        info.addTopAbilities(ensureNonNullIcons(
                AntidoteShotRework.INSTANCE,
                DopingRework.INSTANCE,
                FailedExperimentRework.INSTANCE,
                FirstAidRework.INSTANCE,
                MedicBagExplosionRework.INSTANCE,
                VirusZoneRework.INSTANCE
        ));

        return new StyleId(info, true, 3);
    }

    /**
     * Spear style: four local reworks followed by three add-on trident abilities.
     */
    private static StyleId createSpear() {
        CharacterCreatorSelectionMap.SelectionInfo info = new CharacterCreatorSelectionMap.SelectionInfo(CartResources.SPEAR);
        info.addTopAbilities(ensureNonNullIcons(
                AbsolutePierceRework.INSTANCE,
                DrillJabRework.INSTANCE,
                SkySplitterDescentRework.INSTANCE,
                VaultRework.INSTANCE,
                RapidRushAbility.INSTANCE,
                SpinStanceAbility.INSTANCE,
                WideSlashAbility.INSTANCE
        ));
        info.addBottomAbilities(ensureNonNullIcons());

        return new StyleId(info, true, 17);
    }

    /**
     * Fixes icons in place and returns the same array it received, so each builder can pass the
     * result straight to addTopAbilities or addBottomAbilities; null entries are skipped by
     * ensureNonNullIcon, not removed.
     */
    private static AbilityCore<?>[] ensureNonNullIcons(AbilityCore<?>... abilities) {
        for (AbilityCore<?> ability : abilities) {
            ensureNonNullIcon(ability);
        }

        return abilities;
    }

    /**
     * Gives an ability an icon only when it has none; null abilities and abilities that already
     * have an icon are left untouched.
     */
    private static void ensureNonNullIcon(AbilityCore<?> ability) {
        if (ability == null || ability.getIcon() != null) {
            return;
        }

        // The three brawler reworks are matched by identity and pointed at base mod textures. For
        // example, ReworkedHakaiHoAbility with no icon misses the first check, then gets
        // mineminenomi:textures/abilities/hakai_ho.png from the second.
        ResourceLocation fallback = fallbackIconFor(ability, ReworkedGenkotsuMeteorAbility.INSTANCE, "mineminenomi", "genkotsu_meteor");
        if (fallback == null) {
            fallback = fallbackIconFor(ability, ReworkedHakaiHoAbility.INSTANCE, "mineminenomi", "hakai_ho");
        }
        if (fallback == null) {
            fallback = fallbackIconFor(ability, ReworkedSpinningBrawlAbility.INSTANCE, "mineminenomi", "spinning_brawl");
        }

        // A dedicated fallback wins over the key-derived path, and the method stops here so the
        // icon is not overwritten below.
        if (fallback != null) {
            ability.setIcon(fallback);
            return;
        }

        // No dedicated fallback: derive the icon path from the ability's registry key
        ResourceLocation key = ability.getKey();
        // With a key such as cartaddon:uppercut this sets
        // cartaddon:textures/abilities/uppercut.png. A null key leaves the icon null, so the
        // ability stays without one.
        if (key != null) {
            ability.setIcon(new ResourceLocation(key.func_110624_b(), "textures/abilities/" + key.func_110623_a() + ".png"));
        }
    }

    /**
     * Compares with == rather than equals, so only the exact singleton passed as target gets the
     * path namespace:textures/abilities/<path>.png; every other ability gets null, which lets the
     * caller try the next candidate.
     */
    private static ResourceLocation fallbackIconFor(AbilityCore<?> ability, AbilityCore<?> target, String namespace, String path) {
        return ability == target ? new ResourceLocation(namespace, "textures/abilities/" + path + ".png") : null;
    }
}
