/*
 * Replaces the Bomu fruit's ability set with this mod's abilities in two places. The first is the
 * fruit's ability list, which is rewritten when the fruit is modified. The second is the saved
 * unlocks of players who already ate the fruit, which are rewritten each time one of them logs in.
 * Both handlers use the same five removed abilities and the same six added ones. If one list
 * changes, the other must change with it, or existing users and new users will end up with
 * different sets.
 */
package net.belvedor.seacoremod.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.init.BelveDorRegistry;

import xyz.pixelatedw.mineminenomi.abilities.bomu.BreezeBreathBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ExplosivePunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.KickBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.NoseFancyCannonAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ZenshinKibakuAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.events.ability.ModifyDevilFruitEvent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class BomuNormalFormHandler {

    private BomuNormalFormHandler() {
    }

    @SubscribeEvent
    public static void modifyBomuFruit(ModifyDevilFruitEvent event) {
        // Every fruit fires this event, so all fruits except Bomu are left as they are.
        if (event.getFruitItem() != ModFruits.BOMU_BOMU_NO_MI.get()) {
            return;
        }

        // The five original attacks are removed before the replacements are added, so the fruit
        // never lists both versions.
        event.removeAbilityCore(NoseFancyCannonAbility.INSTANCE);
        event.removeAbilityCore(KickBombAbility.INSTANCE);
        event.removeAbilityCore(ZenshinKibakuAbility.INSTANCE);
        event.removeAbilityCore(ExplosivePunchAbility.INSTANCE);
        event.removeAbilityCore(BreezeBreathBombAbility.INSTANCE);

        event.addAbilityCore(BelveDorRegistry.AWAKENED_EXPLOSIVE_PUNCH);
        event.addAbilityCore(BelveDorRegistry.AWAKENED_KICK_BOMB);
        event.addAbilityCore(BelveDorRegistry.PROPELLING_BLASTS);
        event.addAbilityCore(BelveDorRegistry.CLUSTER_BOMB);
        event.addAbilityCore(BelveDorRegistry.EXPLOSIVE_HOLD);
        event.addAbilityCore(BelveDorRegistry.STUN_GRENADE);
    }

    @SubscribeEvent
    public static void unlockForExistingBomuUsers(PlayerEvent.PlayerLoggedInEvent event) {
        // Only players on the server who hold the Bomu fruit are migrated. Everyone else, and
        // entities on the client, are skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !DevilFruitCapability.hasDevilFruit(player, ModFruits.BOMU_BOMU_NO_MI)) {
            return;
        }

        // The non-short-circuit |= makes every remove and unlock call run even after one has
        // already reported a change.
        boolean changed = false;
        // Missing ability data skips only the removals. The unlocks below still run through the
        // helper.
        IAbilityData data = AbilityCapability.get(player).orElse(null);
        if (data != null) {
            changed |= data.removeUnlockedAbility(NoseFancyCannonAbility.INSTANCE.get());
            changed |= data.removeUnlockedAbility(KickBombAbility.INSTANCE.get());
            changed |= data.removeUnlockedAbility(ZenshinKibakuAbility.INSTANCE.get());
            changed |= data.removeUnlockedAbility(ExplosivePunchAbility.INSTANCE.get());
            changed |= data.removeUnlockedAbility(BreezeBreathBombAbility.INSTANCE.get());
        }

        changed |= unlock(player, BelveDorRegistry.AWAKENED_EXPLOSIVE_PUNCH.get());
        changed |= unlock(player, BelveDorRegistry.AWAKENED_KICK_BOMB.get());
        changed |= unlock(player, BelveDorRegistry.PROPELLING_BLASTS.get());
        changed |= unlock(player, BelveDorRegistry.CLUSTER_BOMB.get());
        changed |= unlock(player, BelveDorRegistry.EXPLOSIVE_HOLD.get());
        changed |= unlock(player, BelveDorRegistry.STUN_GRENADE.get());

        // A sync packet goes to the client only when something changed. A player who is already
        // migrated logs in without any packet being sent.
        if (changed) {
            ModNetwork.sendTo(new SSyncAbilityDataPacket(player), player);
        }
    }

    /**
     * The boolean result feeds the changed flag, so it must report whether the ability was newly
     * unlocked.
     */
    private static boolean unlock(ServerPlayer player, AbilityCore<?> core) {
        return AbilityHelper.checkAndUnlockAbility(player, core);
    }
}
