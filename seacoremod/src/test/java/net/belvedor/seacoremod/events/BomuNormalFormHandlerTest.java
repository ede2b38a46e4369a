/*
 * Checks that the Bomu fruit lists the six BelveDor abilities, and that a player joining with
 * saved Bomu data has the old unlocked abilities replaced and is sent an ability sync. It builds
 * its own Game and joins through a callback that writes the saved data before login handling runs.
 * A player with another fruit, Sui here, keeps both the fruit's list and the unlocked abilities
 * and is sent no sync.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.init.BelveDorRegistry;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Game;
import xyz.pixelatedw.mineminenomi.abilities.bomu.ExplosivePunchAbility;
import xyz.pixelatedw.mineminenomi.abilities.bomu.KickBombAbility;
import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.packets.server.SSyncAbilityDataPacket;

/** The Bomu fruit gives the six BelveDor abilities, and Bomu users who log in are moved over to them. */
class BomuNormalFormHandlerTest {
    private final Game game = new Game();

    /**
     * Both the fruit's list and the unlocked list are compared with this one as ordered lists, so
     * the order here matters.
     */
    private static List<AbilityCore<?>> belvedorBomu() {
        return List.of(BelveDorRegistry.AWAKENED_EXPLOSIVE_PUNCH.get(), BelveDorRegistry.AWAKENED_KICK_BOMB.get(), BelveDorRegistry.PROPELLING_BLASTS.get(),
                BelveDorRegistry.CLUSTER_BOMB.get(), BelveDorRegistry.EXPLOSIVE_HOLD.get(), BelveDorRegistry.STUN_GRENADE.get());
    }

    @Test
    void theBomuFruitGivesTheSixBelvedorAbilitiesAndOtherFruitsKeepTheirs() {
        assertEquals(belvedorBomu(), ModFruits.BOMU_BOMU_NO_MI.get().getAbilities());
        assertEquals(List.of(FreeSwimmingAbility.INSTANCE.get()), ModFruits.SUI_SUI_NO_MI.get().getAbilities());
    }

    @Test
    void aBomuUserLoggingInSwapsTheOldAbilitiesForTheNewOnesAndIsSynced() {
        // The callback fills in the saved state, so the login handler sees a Bomu user holding the
        // two old abilities.
        ServerPlayer player = game.join("BomuUser", saved -> {
            DevilFruitCapability.setDevilFruit(saved, ModFruits.BOMU_BOMU_NO_MI.get());
            AbilityCapability.get(saved).orElseThrow().addUnlockedAbility(ExplosivePunchAbility.INSTANCE.get());
            AbilityCapability.get(saved).orElseThrow().addUnlockedAbility(KickBombAbility.INSTANCE.get());
        });

        // Both old abilities are gone, and the six new ones appear in the order belvedorBomu
        // gives.
        assertEquals(belvedorBomu(), AbilityCapability.get(player).orElseThrow().getUnlockedAbilities());
        // The first ability sync sent must already carry the new list, so the swap happens before
        // that sync goes out.
        SSyncAbilityDataPacket sync = (SSyncAbilityDataPacket) player.f_8906_.getSent().stream()
                .filter(SSyncAbilityDataPacket.class::isInstance).findFirst().orElseThrow();
        assertEquals(belvedorBomu(), sync.getUnlocked());
    }

    @Test
    void aUserWithoutTheBomuFruitLogsInUntouched() {
        ServerPlayer player = game.join("OtherUser", saved -> {
            DevilFruitCapability.setDevilFruit(saved, ModFruits.SUI_SUI_NO_MI.get());
            // An old Bomu ability held without the Bomu fruit is kept, so the swap depends on the
            // fruit and not on the abilities held.
            AbilityCapability.get(saved).orElseThrow().addUnlockedAbility(KickBombAbility.INSTANCE.get());
        });

        assertEquals(List.of(KickBombAbility.INSTANCE.get()), AbilityCapability.get(player).orElseThrow().getUnlockedAbilities());
        assertTrue(player.f_8906_.getSent().stream().noneMatch(SSyncAbilityDataPacket.class::isInstance));
    }
}
