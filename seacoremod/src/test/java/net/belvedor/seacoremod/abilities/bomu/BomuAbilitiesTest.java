/*
 * Exercises each Bomu ability through a real use in the game world and checks damage, motion,
 * block changes, effects and cooldowns. Every test starts with a user who has eaten
 * BOMU_BOMU_NO_MI, standing at (0.5, 0.5) and facing along +z, so targets are placed along +z.
 * Damage comes from the hits GameTestBase records. cooldownStarted reads the value each ability
 * passed to its cooldown component.
 */
package net.belvedor.seacoremod.abilities.bomu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.GameTestBase;
import net.belvedor.seacoremod.entities.ClusterBombProjectile;
import net.belvedor.seacoremod.init.BelveDorRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** The Bomu abilities as a Bomu user uses them in the world. */
class BomuAbilitiesTest extends GameTestBase {
    private final ServerPlayer user = join("Bomu", 0.5D, 0.5D);

    /**
     * Eating the fruit before any test body runs is what lets each ability's unlock check pass for
     * this user.
     */
    BomuAbilitiesTest() {
        ModFruits.BOMU_BOMU_NO_MI.get().eat(user);
    }

    /**
     * Reads the start value given to startCooldown; 0 means the cooldown was never started.
     */
    private static float cooldownStarted(Ability ability) {
        return ability.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getStartCooldown();
    }

    private void assertMotion(double x, double y, double z) {
        Vec3 motion = user.m_20184_();
        assertEquals(x, motion.f_82479_, 1.0E-9D);
        assertEquals(y, motion.f_82480_, 1.0E-9D);
        assertEquals(z, motion.f_82481_, 1.0E-9D);
    }

    /**
     * A large absorption amount keeps these players alive through several hits in one test, so
     * every hit is still recorded.
     */
    private ServerPlayer sturdy(String name, double x, double z) {
        ServerPlayer player = join(name, x, z);
        player.setAbsorptionAmount(1000.0F);
        return player;
    }

    @Test
    void explosivePunchBlowsUpWhatItHitsAndSparesItsUser() {
        ServerPlayer target = sturdy("Target", 0.5D, 2.5D);
        ServerPlayer near = sturdy("Near", 3.0D, 2.5D);
        ServerPlayer far = sturdy("Far", 5.0D, 2.5D);
        Ability punch = equip(user, BelveDorRegistry.AWAKENED_EXPLOSIVE_PUNCH.get());

        punch.use(user);
        user.attack(target);

        // The target takes 35 from the blast and 18 as a second hit. Near, 2.5 blocks from the
        // target, takes only the blast, and Far, 4.5 blocks away, takes nothing.
        assertEquals(List.of(35.0F, 18.0F), damageTo(target));
        assertEquals(List.of(35.0F), damageTo(near));
        assertEquals(List.of(), damageTo(far));
        assertEquals(List.of(), damageTo(user));
        // The punch stays continuous for exactly 600 ticks: still on after 599, off after one
        // more, and only then is the 200 cooldown checked.
        game.tick(599);
        assertTrue(punch.isContinuous());
        game.tick(1);
        assertFalse(punch.isContinuous());
        assertEquals(200.0F, cooldownStarted(punch));
    }

    @Test
    void kickBombLeapsSlamsDownAndExplodesWhereItLands() {
        List<ServerPlayer> watchers = List.of(sturdy("W1", 0.5D, 8.5D), sturdy("W2", 0.5D, 14.5D), sturdy("W3", 0.5D, 20.5D));
        Ability kick = equip(user, BelveDorRegistry.AWAKENED_KICK_BOMB.get());

        kick.use(user);
        // The leap sets motion (0, 1.75, 1.1) at once, before any tick runs.
        assertMotion(0.0D, 1.75D, 1.1D);
        double before = 0;
        for (int tick = 1; tick <= 15; tick++) {
            before = user.m_20186_();
            game.tick(1);
        }
        // before holds the height at the start of the 15th tick, so the measured drop covers that
        // tick alone.
        assertTrue(before - user.m_20186_() > 2.9D, "slams down on the 15th tick in the air");
        for (int tick = 0; tick < 20 && kick.isContinuous(); tick++) {
            game.tick(1);
        }

        assertFalse(kick.isContinuous());
        assertEquals(400.0F, cooldownStarted(kick));
        assertTrue(watchers.stream().anyMatch(watcher -> damageTo(watcher).equals(List.of(70.0F))));
        // 49 is 7 squared, so any watcher that took damage must be within 7 blocks of the landing
        // spot.
        assertTrue(watchers.stream().allMatch(watcher -> watcher.m_20182_().m_82557_(user.m_20182_()) <= 49.0D || damageTo(watcher).isEmpty()));
        assertEquals(List.of(), damageTo(user));
        assertTrue(game.level().m_8055_(user.m_20183_().m_7495_()).m_60795_(), "the ground it lands on is blown away");
    }

    @Test
    void clusterBombBurnsWhatItPassesAndBurstsOnTheBlockItHits() {
        ServerPlayer passed = join("Passed", 0.5D, 4.5D);
        ServerPlayer byWall = sturdy("ByWall", 1.0D, 9.0D);
        game.level().m_7731_(new BlockPos(0, 1, 10), Blocks.f_49992_.m_49966_(), 3);
        Ability cluster = equip(user, BelveDorRegistry.CLUSTER_BOMB.get());

        cluster.use(user);
        ClusterBombProjectile bomb = (ClusterBombProjectile) game.level().getEntities().stream()
                .filter(ClusterBombProjectile.class::isInstance).findFirst().orElseThrow();
        game.tick(1);
        // One tick after the throw, the projectile must have emitted exactly 3 bakugo particles.
        assertEquals(3, game.level().getParticles().stream()
                .filter(particle -> particle instanceof SimpleParticleData data && data.getType() == BelveDorRegistry.BAKUGO_PARTICLE.get()).count());
        for (int tick = 0; tick < 30 && !bomb.isRemoved(); tick++) {
            game.tick(1);
        }

        assertEquals(List.of(12.0F), damageTo(passed));
        // The fire time, less the ticks spent since ignition, must fall above 60 and at most 80.
        assertTrue(passed.getRemainingFireTicks() > 60 && passed.getRemainingFireTicks() <= 80, "on fire for 4 seconds");
        // ByWall stands near the block at z = 10, so it records the pass-through hit and then the
        // 5 from the burst.
        assertEquals(List.of(12.0F, 5.0F), damageTo(byWall), "passed through, then caught in the burst");
        assertTrue(game.level().m_8055_(new BlockPos(0, 1, 10)).m_60795_());
        assertEquals(120.0F, cooldownStarted(cluster));
    }

    @Test
    void propellingBlastsLaunchesItsUserOffABlastThatSparesThem() {
        ServerPlayer near = sturdy("Near", 1.5D, 0.5D);
        Ability blasts = equip(user, BelveDorRegistry.PROPELLING_BLASTS.get());

        blasts.use(user);

        // This matches PropellingBlastsAbility's launch for a level look along +z: 1.6 forward and
        // 0 + 0.6 up.
        assertMotion(0.0D, 0.6D, 1.6D);
        assertEquals(List.of(6.0F), damageTo(near));
        assertEquals(List.of(), damageTo(user));
        assertEquals(60.0F, cooldownStarted(blasts));
    }

    @Test
    void explosiveHoldGrabsTheEnemyInFrontAndBlowsItUpInTheGrip() {
        ServerPlayer target = sturdy("Held", 0.5D, 3.0D);
        Ability hold = equip(user, BelveDorRegistry.EXPLOSIVE_HOLD.get());

        hold.use(user);
        game.tick(1);
        // Starting 2.5 blocks away at z = 3, within the 3-block reach, the target is pulled to z =
        // 2 after one tick.
        assertEquals(2.0D, target.m_20189_(), 1.0E-6D, "held in front of its user");
        // 1 + 29 ticks equals the 30-tick fuse, so the 25 damage has landed by now.
        game.tick(29);

        assertEquals(List.of(25.0F), damageTo(target));
        assertEquals(List.of(), damageTo(user));
        assertEquals(240.0F, cooldownStarted(hold));
    }

    @Test
    void explosiveHoldWithNoOneInReachDoesNothing() {
        Ability hold = equip(user, BelveDorRegistry.EXPLOSIVE_HOLD.get());

        hold.use(user);
        // 40 ticks is past the fuse, yet without a grab nothing continues and no cooldown starts.
        game.tick(40);

        assertFalse(hold.isContinuous());
        assertEquals(0.0F, cooldownStarted(hold));
    }

    @Test
    void stunGrenadeStunsEveryoneInItsBurstButItsUser() {
        ServerPlayer target = sturdy("Stunned", 0.5D, 8.5D);
        ServerPlayer beside = sturdy("Beside", 2.5D, 8.5D);
        // Outside stands 4.4 blocks to the side of the hit line, beyond the radius of 4 on x
        // alone, though still inside the search box built around the hit block.
        ServerPlayer outside = sturdy("Outside", 4.9D, 10.5D);
        Ability grenade = equip(user, BelveDorRegistry.STUN_GRENADE.get());

        grenade.use(user);

        for (ServerPlayer stunned : List.of(target, beside)) {
            assertEquals(List.of(4.0F), damageTo(stunned));
            MobEffectInstance stun = stunned.getEffect(MobEffects.f_19597_);
            assertEquals(60, stun.getDuration());
            assertEquals(4, stun.getAmplifier());
        }
        assertEquals(List.of(), damageTo(outside));
        assertEquals(null, outside.getEffect(MobEffects.f_19597_), "past the burst's radius");
        assertEquals(null, user.getEffect(MobEffects.f_19597_));
        assertEquals(200.0F, cooldownStarted(grenade));
    }

    @Test
    void theNewAbilitiesUnlockOnlyForBomuUsers() {
        ServerPlayer other = join("NoFruit", 5.0D, 5.0D);
        for (AbilityCore<?> core : List.of(BelveDorRegistry.AWAKENED_EXPLOSIVE_PUNCH.get(), BelveDorRegistry.AWAKENED_KICK_BOMB.get(),
                BelveDorRegistry.PROPELLING_BLASTS.get(), BelveDorRegistry.CLUSTER_BOMB.get(),
                BelveDorRegistry.EXPLOSIVE_HOLD.get(), BelveDorRegistry.STUN_GRENADE.get())) {
            // A player without the fruit must fail the unlock check for all six cores.
            assertFalse(AbilityHelper.checkAndUnlockAbility(other, core));
        }
    }
}
