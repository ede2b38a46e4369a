/*
 * Moves players off SuplexRework onto ReworkedSuplexAbility. The login handler and the end-phase
 * tick handler, which fires whenever field_70173_aa is a multiple of 20, both call cleanup, and
 * later calls return early once the player has the old ability neither unlocked nor equipped.
 */
package net.belvedor.seacoremod.events.handlers;

import net.TalsaRio.cartaddon.abilities.brawlerextra.ReworkedSuplexAbility;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.belvedor.seacoremod.abilities.BrawlerRework.SuplexRework;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityUnlock;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;

public class BrawlerSuplexCleanupHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        cleanup(event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player.field_70173_aa % 20 == 0) {
            cleanup(event.player);
        }
    }

    // Replaces the old SuplexRework ability with ReworkedSuplexAbility, keeping its equipped slot.
    private static void cleanup(PlayerEntity player) {
        if (player == null || player.field_70170_p.field_72995_K) return;

        IAbilityData abilityData = AbilityDataCapability.get(player);
        if (abilityData == null) return;

        // The slot is read before the old ability is removed so the new one can be put into it
        // below; a negative value means the old ability is not equipped.
        int oldSlot = abilityData.getEquippedAbilitySlot(SuplexRework.INSTANCE);
        boolean hadOldSuplex = oldSlot >= 0 || abilityData.hasUnlockedAbility(SuplexRework.INSTANCE);
        if (!hadOldSuplex) return;

        if (abilityData.hasUnlockedAbility(SuplexRework.INSTANCE)) {
            abilityData.removeUnlockedAbility(SuplexRework.INSTANCE);
        } else if (oldSlot >= 0) {
            abilityData.setEquippedAbility(oldSlot, null);
        }

        if (!abilityData.hasUnlockedAbility(ReworkedSuplexAbility.INSTANCE)) {
            abilityData.addUnlockedAbility(ReworkedSuplexAbility.INSTANCE, AbilityUnlock.PROGRESSION);
        }

        // Skipped when the new ability is already equipped elsewhere, so it never ends up in two
        // slots.
        if (oldSlot >= 0 && !abilityData.hasEquippedAbility(ReworkedSuplexAbility.INSTANCE)) {
            abilityData.setEquippedAbility(oldSlot, ReworkedSuplexAbility.INSTANCE.createAbility());
        }
    }
}
