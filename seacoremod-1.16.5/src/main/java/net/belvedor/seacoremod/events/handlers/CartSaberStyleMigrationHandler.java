/*
 * Moves saber-style players from the old CircleParry and DawnbreakerDash cores to their Rework
 * versions. The same cleanup runs when player details are set, on login, on clone, and at the END
 * phase whenever field_70173_aa is a multiple of 40. Any player holding an old core gets the
 * replacement, in the same equipped slot where there was one. Players whose fighting style is
 * CartValues.SABER are also granted all three saber abilities. Each step reports whether it
 * changed the ability data, and one SSyncAbilityDataPacket is sent only when some step did.
 */
package net.belvedor.seacoremod.events.handlers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talsario.cartaddon.abilities.saber.CircleParryAbility;
import net.talsario.cartaddon.abilities.saber.DawnbreakerDashAbility;
import net.talsario.cartaddon.abilities.saber.FinalResortAbility;
import net.talsario.cartaddon.init.CartValues;
import net.belvedor.seacoremod.abilities.SaberRework.CircleParryRework;
import net.belvedor.seacoremod.abilities.SaberRework.DawnbreakerDashRework;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.api.events.SetPlayerDetailsEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;
import xyz.pixelatedw.mineminenomi.wypi.WyNetwork;

public final class CartSaberStyleMigrationHandler {

    private CartSaberStyleMigrationHandler() {
    }

    /**
     * HIGHEST priority makes this migration run before other listeners of the same event.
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
        // Only the END phase and field_70173_aa values 0, 40, 80 and so on pass, so the check runs
        // far less often than every tick event.
        if (event.phase == TickEvent.Phase.END && event.player.field_70173_aa % 40 == 0) {
            cleanup(event.player);
        }
    }

    private static void cleanup(PlayerEntity player) {
        // Ability data is only edited when field_72995_K is false.
        if (player == null || player.field_70170_p.field_72995_K) {
            return;
        }

        IAbilityData abilityData = AbilityDataCapability.get(player);
        if (abilityData == null) {
            return;
        }

        // The |= operator never short-circuits, so every replacement and grant still runs after an
        // earlier one has reported a change.
        boolean changed = false;
        changed |= replaceOldAbility(abilityData, CircleParryAbility.INSTANCE, CircleParryRework.INSTANCE);
        changed |= replaceOldAbility(abilityData, DawnbreakerDashAbility.INSTANCE, DawnbreakerDashRework.INSTANCE);

        // Replacement applies to anyone who holds an old core, but the grants are limited to
        // saber-style players.
        if (isSaberPlayer(player)) {
            changed |= grantIfMissing(abilityData, CircleParryRework.INSTANCE);
            changed |= grantIfMissing(abilityData, DawnbreakerDashRework.INSTANCE);
            changed |= grantIfMissing(abilityData, FinalResortAbility.INSTANCE);
        }

        if (changed) {
            // One packet, addressed to the player's func_145782_y value, covers all changes from
            // this pass.
            WyNetwork.sendTo(new SSyncAbilityDataPacket(player.func_145782_y(), abilityData), player);
        }
    }

    private static boolean isSaberPlayer(PlayerEntity player) {
        IEntityStats stats = EntityStatsCapability.get(player);
        // Calling equals on the constant means a null fighting style yields false.
        return stats != null && CartValues.SABER.equals(stats.getFightingStyle());
    }

    private static boolean replaceOldAbility(IAbilityData abilityData, AbilityCore<?> oldCore, AbilityCore<?> newCore) {
        int oldSlot = abilityData.getEquippedAbilitySlot(oldCore);
        // A negative slot means the old core isn't equipped. The old ability counts as held if it
        // is either equipped or unlocked.
        boolean hadOldAbility = oldSlot >= 0 || abilityData.hasUnlockedAbility(oldCore);
        if (!hadOldAbility) {
            return false;
        }

        boolean changed = false;
        if (abilityData.hasUnlockedAbility(oldCore)) {
            changed |= abilityData.removeUnlockedAbility(oldCore);
        }

        if (oldSlot >= 0) {
            // The old slot is cleared first, and the new core may be equipped into it below.
            changed |= abilityData.setEquippedAbility(oldSlot, null);
        }

        changed |= grantIfMissing(abilityData, newCore);

        // A fresh instance of the new core goes into the old slot, unless that core is already
        // equipped elsewhere. For example, an old parry in slot 2 with the rework unequipped
        // leaves the rework in slot 2; if the rework already sits in slot 5, slot 2 stays empty.
        if (oldSlot >= 0 && !abilityData.hasEquippedAbility(newCore)) {
            changed |= abilityData.setEquippedAbility(oldSlot, newCore.createAbility());
        }

        return changed;
    }

    private static boolean grantIfMissing(IAbilityData abilityData, AbilityCore<?> core) {
        // addUnlockedAbility is called only when the core isn't already unlocked, and its result
        // for a PROGRESSION unlock becomes the return value.
        return !abilityData.hasUnlockedAbility(core)
                && abilityData.addUnlockedAbility(core, AbilityUnlock.PROGRESSION);
    }
}
