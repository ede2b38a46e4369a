/*
 * Retires five legacy swordsman abilities from the mineminenomi and cartaddon namespaces in favour
 * of local Rework cores. An ability counts as legacy if its resource key matches, or if its id
 * plus registry namespace matches. On detail setting, login, clone, and END ticks where
 * field_70173_aa is a multiple of 40, cleanup removes legacy abilities from the unlocked, passive
 * and equipped lists and unlocks each mapped replacement. It also puts a new replacement into any
 * slot that held a legacy ability, and sends one sync packet if anything changed. Separately, use
 * checks, use attempts and equip attempts for legacy abilities are cancelled, which covers copies
 * that cleanup hasn't reached yet.
 */
package net.belvedor.seacoremod.events.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.belvedor.seacoremod.abilities.swordsmanrework.HiryuKaenRework;
import net.belvedor.seacoremod.abilities.swordsmanrework.OTatsumakiRework;
import net.belvedor.seacoremod.abilities.swordsmanrework.SanbyakurokujoPoundHoRework;
import net.belvedor.seacoremod.abilities.swordsmanrework.ShiShishiSonsonRework;
import net.belvedor.seacoremod.abilities.swordsmanrework.YakkodoriRework;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.events.SetPlayerDetailsEvent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityCanUseEvent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.api.events.ability.EquipAbilityEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;
import xyz.pixelatedw.mineminenomi.wypi.WyNetwork;

public final class CartSwordsmanStyleMigrationHandler {

    /**
     * An id in LEGACY_SWORDSMAN_IDS counts only under one of these namespaces, so a same-named
     * ability from another namespace is left alone.
     */
    private static final Set<String> LEGACY_SWORDSMAN_NAMESPACES = new HashSet<>(Arrays.asList(
            "mineminenomi",
            "cartaddon"
    ));
    /**
     * Each of these ids has a branch in replacementFor. An id added here without a branch would
     * still be removed, but with no replacement and an emptied slot.
     */
    private static final Set<String> LEGACY_SWORDSMAN_IDS = new HashSet<>(Arrays.asList(
            "shi_shishi_sonson",
            "yakkodori",
            "sanbyakurokuju_pound_ho",
            "o_tatsumaki",
            "hiryu_kaen"
    ));
    /**
     * A class name counts as legacy only by exact string match against this set. The key and id
     * checks below don't use it.
     */
    private static final Set<String> LEGACY_SWORDSMAN_CLASS_NAMES = new HashSet<>(Arrays.asList(
            "xyz.pixelatedw.mineminenomi.abilities.swordsman.ShiShishiSonsonAbility",
            "xyz.pixelatedw.mineminenomi.abilities.swordsman.YakkodoriAbility",
            "xyz.pixelatedw.mineminenomi.abilities.swordsman.SanbyakurokujuPoundHoAbility",
            "xyz.pixelatedw.mineminenomi.abilities.swordsman.OTatsumakiAbility",
            "xyz.pixelatedw.mineminenomi.abilities.swordsman.HiryuKaenAbility",
            "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedShiShishiSonsonAbility",
            "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedYakkodoriAbility",
            "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedSanbyakurokujuPoundHoAbility",
            "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedOTatsumakiAbility",
            "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedHiryuKaenAbility"
    ));

    private CartSwordsmanStyleMigrationHandler() {
    }

    /**
     * HIGHEST priority makes this run before other listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onSetPlayerDetails(SetPlayerDetailsEvent event) {
        cleanup(event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        cleanup(event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        cleanup(event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This is the same END-phase, multiple-of-40 filter on field_70173_aa, so the periodic
        // cleanup runs on ticks 0, 40, 80 and so on.
        if (event.phase == TickEvent.Phase.END && event.player.field_70173_aa % 40 == 0) {
            cleanup(event.player);
        }
    }

    @SubscribeEvent
    public static void onCanUseAbility(AbilityCanUseEvent event) {
        // Cancelling the can-use check blocks a legacy ability that is still on the player between
        // cleanup passes.
        if (isCartSwordsmanAbility(event.getAbility())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onUseAbility(AbilityUseEvent.Pre event) {
        if (isCartSwordsmanAbility(event.getAbility())) {
            // The Pre use event is cancelled as a second guard in case the can-use check was
            // bypassed.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEquipAbility(EquipAbilityEvent event) {
        if (isCartSwordsmanAbility(event.getAbility())) {
            // Equip attempts are cancelled too, so a legacy ability can't be put back on the bar.
            event.setCanceled(true);
        }
    }

    private static void cleanup(PlayerEntity player) {
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }

        IAbilityData abilityData = AbilityDataCapability.get(player);
        // This stays false when no ability data exists, so no packet is sent in that case.
        boolean abilitiesChanged = false;

        if (abilityData != null) {
            abilitiesChanged = removeCartSwordsmanAbilities(abilityData);
        }

        if (abilitiesChanged && abilityData != null) {
            WyNetwork.sendTo(new SSyncAbilityDataPacket(player.func_145782_y(), abilityData), player);
        }
    }

    private static boolean removeCartSwordsmanAbilities(IAbilityData abilityData) {
        boolean changed = false;

        // The predicate is the public core-level legacy test. A non-empty returned set alone marks
        // a change, and each core in it is passed to unlockReplacement.
        Set<AbilityCore> removedUnlocked = abilityData.clearUnlockedAbilities(CartSwordsmanStyleMigrationHandler::isCartSwordsmanAbility);
        if (!removedUnlocked.isEmpty()) {
            changed = true;
            for (AbilityCore oldCore : removedUnlocked) {
                changed |= unlockReplacement(abilityData, oldCore);
            }
        }

        // The loop walks a copy of the passive list, so removePassiveAbility can take entries out
        // without disturbing it.
        for (IAbility passiveAbility : new ArrayList<>(abilityData.getPassiveAbilities())) {
            if (isCartSwordsmanAbility(passiveAbility)) {
                changed |= abilityData.removePassiveAbility(passiveAbility);
            }
        }

        // Slots are walked by index and overwritten with setEquippedAbility instead of being
        // removed, so positions are kept. Null slots fail the legacy check and are skipped.
        List<IAbility> equipped = abilityData.getRawEquippedAbilities();
        for (int slot = 0; slot < equipped.size(); slot++) {
            IAbility ability = equipped.get(slot);
            if (!isCartSwordsmanAbility(ability)) {
                continue;
            }

            AbilityCore<?> replacement = replacementFor(ability.getCore());
            if (replacement != null) {
                // The replacement is unlocked before it is equipped. Only the result of
                // setEquippedAbility is folded into changed. For example, yakkodori in slot 3
                // leads to YakkodoriRework being unlocked and a new instance placed in slot 3.
                unlockReplacement(abilityData, ability.getCore());
                changed |= abilityData.setEquippedAbility(slot, replacement.createAbility());
            } else {
                // A legacy ability with no mapped replacement leaves its slot empty.
                changed |= abilityData.setEquippedAbility(slot, null);
            }
        }

        return changed;
    }

    private static boolean unlockReplacement(IAbilityData abilityData, AbilityCore<?> oldCore) {
        AbilityCore<?> replacement = replacementFor(oldCore);
        // Returns false when there is no mapping, when the replacement is already unlocked, or
        // when addUnlockedAbility reports false.
        return replacement != null
                && !abilityData.hasUnlockedAbility(replacement)
                && abilityData.addUnlockedAbility(replacement, AbilityUnlock.PROGRESSION);
    }

    private static AbilityCore<?> replacementFor(AbilityCore<?> oldCore) {
        // Matching uses only the id, so a legacy core from either namespace maps to the same
        // Rework. For example, cartaddon:o_tatsumaki and mineminenomi:o_tatsumaki both yield
        // OTatsumakiRework.
        String id = legacySwordsmanId(oldCore);
        if ("shi_shishi_sonson".equals(id)) {
            return ShiShishiSonsonRework.INSTANCE;
        }

        if ("yakkodori".equals(id)) {
            return YakkodoriRework.INSTANCE;
        }

        if ("sanbyakurokuju_pound_ho".equals(id)) {
            return SanbyakurokujoPoundHoRework.INSTANCE;
        }

        if ("o_tatsumaki".equals(id)) {
            return OTatsumakiRework.INSTANCE;
        }

        if ("hiryu_kaen".equals(id)) {
            return HiryuKaenRework.INSTANCE;
        }

        return null;
    }

    private static boolean isCartSwordsmanAbility(IAbility ability) {
        // Null abilities are never legacy, which lets callers pass empty equipped slots directly.
        return ability != null && isCartSwordsmanAbility(ability.getCore());
    }

    public static boolean isCartSwordsmanAbility(AbilityCore<?> core) {
        // This also serves as the predicate for clearUnlockedAbilities.
        return legacySwordsmanId(core) != null;
    }

    static boolean isLegacySwordsmanAbilityClassName(String className) {
        return LEGACY_SWORDSMAN_CLASS_NAMES.contains(className);
    }

    private static String legacySwordsmanId(AbilityCore<?> core) {
        if (core == null) {
            return null;
        }

        // First check: the key needs both a legacy namespace and a legacy path, and the path is
        // returned. mineminenomi:yakkodori gives yakkodori, while othermod:yakkodori fails here.
        ResourceLocation key = core.getKey();
        if (key != null && LEGACY_SWORDSMAN_NAMESPACES.contains(key.func_110624_b()) && LEGACY_SWORDSMAN_IDS.contains(key.func_110623_a())) {
            return key.func_110623_a();
        }

        // If the key is null or doesn't match, getId() is accepted when it is a legacy id and the
        // registry name's namespace is a legacy one.
        String id = core.getId();
        if (LEGACY_SWORDSMAN_IDS.contains(id)) {
            ResourceLocation registryName = core.getRegistryName();
            if (registryName != null && LEGACY_SWORDSMAN_NAMESPACES.contains(registryName.func_110624_b())) {
                return id;
            }
        }

        // null means the core isn't legacy, and replacementFor then also returns null.
        return null;
    }
}
