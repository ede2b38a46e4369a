/*
 * Checks three behaviours the mixins add to Mine Mine no Mi abilities. First Aid used on a
 * same-faction player heals it. Inga Zarashi cuts incoming ability damage according to karma while
 * it is active. Style and race unlock conditions joined with or accept each other but drop any
 * other kind of condition. Both players join at field initialisation, two blocks apart along z,
 * anew for each test.
 */
package net.belvedor.seacoremod.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.doctor.FirstAidAbility;
import xyz.pixelatedw.mineminenomi.abilities.karu.IngaZarashiAbility;
import xyz.pixelatedw.mineminenomi.abilities.karu.KarmaAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredRaceUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/** First Aid heals allies, Inga Zarashi turns karma into a damage cut, style and race gates combine only with each other. */
class AbilityMixinsTest extends GameTestBase {
    private final ServerPlayer user = join("User", 0.5D, 0.5D);
    private final ServerPlayer other = join("Other", 0.5D, 2.5D);

    /**
     * other is both the direct and the indirect source of this ability damage to user.
     */
    private void hurtUser(float amount) {
        user.m_6469_(new AbilityDamageSource(AbilityDamageSource.ABILITY, other, other, null), amount);
    }

    @Test
    void firstAidHealsAnAllyItWouldOtherwiseRefuseToHit() {
        EntityStatsCapability.get(user).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        EntityStatsCapability.get(other).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        // As Marines the two are allies, and the test name says the attack would otherwise be
        // refused. After First Aid the hit raises other from 10 to 18 health, a heal of 8.
        other.setHealth(10.0F);

        equip(user, FirstAidAbility.INSTANCE.get()).use(user);
        user.attack(other);

        assertEquals(18.0F, other.m_21223_());
    }

    @Test
    void ingaZarashiCutsDamageByKarmaWhileActiveUnlessDodging() {
        Ability inga = equip(user, IngaZarashiAbility.INSTANCE.get());
        // Equipped but not yet used, so the hit of 1 is taken in full.
        hurtUser(1.0F);
        inga.use(user);
        // Active, but with no karma the 8 passes uncut.
        hurtUser(8.0F);
        // The second use ends the ability, and 200 ticks pass before it is used again with karma.
        inga.use(user);
        game.tick(200);
        KarmaAbility karma = (KarmaAbility) equip(user, KarmaAbility.INSTANCE.get());
        karma.addKarma(50.0F);
        inga.use(user);
        // The absorption soaks up the remaining hits of 8, so the user survives them.
        user.setAbsorptionAmount(1000.0F);
        // With 50 karma the 8 becomes 5, a cut of 3.
        hurtUser(8.0F);
        CombatHelper.setDodging(user, true);
        hurtUser(8.0F);
        CombatHelper.setDodging(user, false);
        // Karma is raised by another 100, yet 8 only drops to 2, a cut of 6, which the message
        // labels as karma capped.
        karma.addKarma(100.0F);
        hurtUser(8.0F);
        inga.use(user);
        hurtUser(8.0F);

        // The six entries follow the six hurtUser calls in order. Dodging and the final inactive
        // hit are both taken in full.
        assertEquals(List.of(1.0F, 8.0F, 5.0F, 8.0F, 2.0F, 8.0F), damageTo(user), "inactive, no karma, karma 50, dodging, karma capped, inactive");
    }

    @Test
    void styleAndRaceGatesCombineOnlyWithEachOther() {
        // user is a fishman with no style set here, and other is a swordsman with no race set
        // here.
        EntityStatsCapability.get(user).orElseThrow().setRace("fishman");
        EntityStatsCapability.get(other).orElseThrow().setStyle("swordsman");
        NodeUnlockCondition style = new RequiredStyleUnlockCondition("swordsman");
        NodeUnlockCondition race = new RequiredRaceUnlockCondition("fishman");

        // Either way round, a style gate joined with a race gate accepts a player who meets either
        // one.
        assertTrue(style.or(race).test(user) && style.or(race).test(other));
        assertTrue(race.or(style).test(other));
        // Joined with any other kind of condition, the style gate is kept alone. user is not a
        // swordsman, so even a condition that always passes gives false.
        assertFalse(style.or(entity -> true).test(user), "any other gate is ignored");
        assertFalse(race.or(entity -> true).test(other));
        // A lambda on the left is neither a style nor a race gate, so or acts as an ordinary or
        // and the race gate lets user through.
        assertTrue(((NodeUnlockCondition) entity -> false).or(race).test(user), "other gates still combine as before");
    }
}
