/*
 * Tests that fruit attacks leave temporary layer blocks at floor height y = 0 on a square floor
 * around the origin, with ability griefing switched off. Ice Age spreads ice over a circular field
 * a batch at a time, magma projectiles and abilities lay magma, a layer ages in steps and then
 * vanishes, and enemies standing on a layer suffer its effect while the caster and same-faction
 * players do not. Each test drives the world with game.tick and reads blocks back through at.
 * layers counts layer blocks over the whole floor, and dropAt brings a caster projectile straight
 * down onto a chosen column.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.GameTestBase;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.init.BelveDorRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import standin.Game;
import xyz.pixelatedw.mineminenomi.abilities.hie.IceAgeAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.BakuretsuKazanAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.LavaFlowAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.DesertGirasoleAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.hie.IceBlockAvalancheProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.DaiFunkaProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.RyuseiKazanProjectile;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

/** With griefing off, fruit attacks leave thin layers on the ground, which decay and trouble enemies on them. */
class TemporaryFruitLayerHandlerTest extends GameTestBase {
    /**
     * Joined by the field initialiser, which runs before the constructor body, so the caster
     * stands on block column (0, 0) in every test. Judged by the columns the tests check, join
     * takes x then z.
     */
    private final ServerPlayer caster = join("Fruit", 0.5D, 0.5D);

    TemporaryFruitLayerHandlerTest() {
        // JUnit builds a new instance for each test method by default, so every test begins with
        // griefing off unless it turns it on itself.
        ServerConfig.setAbilityGriefingEnabled(false);
    }

    /**
     * Reads column (x, z) at y = 0, the only height the layer checks look at.
     */
    private BlockState at(int x, int z) {
        return game.level().m_8055_(new BlockPos(x, 0, z));
    }

    /**
     * Visits every column from -FLOOR_RADIUS to FLOOR_RADIUS on both axes and counts those holding
     * any TemporaryFruitLayerBlock, whatever its kind or age. For a radius r that is (2r + 1)²
     * block reads per call.
     */
    private int layers() {
        int count = 0;
        for (int x = -Game.FLOOR_RADIUS; x <= Game.FLOOR_RADIUS; x++) {
            for (int z = -Game.FLOOR_RADIUS; z <= Game.FLOOR_RADIUS; z++) {
                count += at(x, z).m_60734_() instanceof TemporaryFruitLayerBlock ? 1 : 0;
            }
        }
        return count;
    }

    /** A projectile of the caster's coming down onto the ground at a spot. */
    private void dropAt(double x, double z, NuProjectileEntity projectile) {
        // The projectile starts 1.5 above the floor with a downward speed of 2 per tick, and
        // dropAt ticks twice, so the caller can check for the layer as soon as dropAt returns.
        projectile.m_6027_(x, 1.5D, z);
        projectile.m_20334_(0.0D, -2.0D, 0.0D);
        // The projectile is only ticked once it has been added to the level.
        game.level().m_7967_(projectile);
        game.tick(2);
    }

    @Test
    void iceAgeSpreadsIceOverItsFieldFiveHundredColumnsATick() {
        // Ice Age is used once. The ice then spreads over the following ticks.
        equip(caster, IceAgeAbility.INSTANCE.get()).use(caster);
        game.tick(1);
        // After one tick at least one column and at most 500 carry a layer, so the spread is
        // capped per tick rather than laid all at once.
        assertTrue(layers() > 0 && layers() <= 500);

        // After 41 ticks the field is expected to be complete. (40, -20) lies about 44.7 blocks
        // from the caster and is covered, while (59, 20) lies about 62.3 blocks away and stays
        // empty, so the field's radius falls between those distances.
        game.tick(40);
        assertEquals(BelveDorRegistry.HIE_ICE_LAYER.get(), at(40, -20).m_60734_());
        assertEquals(BelveDorRegistry.HIE_ICE_LAYER.get(), at(0, 0).m_60734_());
        assertTrue(at(59, 20).m_60795_(), "outside the field's circle");
    }

    @Test
    void nothingIsLaidWithGriefingOnOrInAProtectedArea() {
        // With griefing on, a full floor scan 10 ticks after Desert Girasole finds no layer block
        // at all.
        ServerConfig.setAbilityGriefingEnabled(true);
        equip(caster, DesertGirasoleAbility.INSTANCE.get()).use(caster);
        game.tick(10);
        assertEquals(0, layers());

        ServerConfig.setAbilityGriefingEnabled(false);
        // The protected box spans -5 to 5 on every axis. It therefore covers floor columns (0, 0)
        // and (5, 5) at y = 0, but not (6, 6), which lies just outside it yet still inside the Ice
        // Age field.
        ProtectedAreasData.get(game.level()).addArea(new ProtectedArea(new BlockPos(-5, -5, -5), new BlockPos(5, 5, 5), false));
        equip(caster, IceAgeAbility.INSTANCE.get()).use(caster);
        game.tick(40);
        assertTrue(at(0, 0).m_60795_() && at(5, 5).m_60795_());
        assertEquals(BelveDorRegistry.HIE_ICE_LAYER.get(), at(6, 6).m_60734_());
    }

    @Test
    void aLayerRestsEightyTicksThenAgesEveryFortyAndIsGone() {
        // A projectile dropped at x = 20.5, z = 20.5 lands in column (20, 20). Its magma patch
        // reaches at least (22, 20), two columns away, and (20, 17), three away.
        dropAt(20.5D, 20.5D, new DaiFunkaProjectile(game.level(), caster, null));
        // The test takes the layer as placed one tick before dropAt returned, and measures every
        // age step from that tick.
        long placed = game.level().m_46467_() - 1;
        Block magma = BelveDorRegistry.MAGU_MAGMA_LAYER.get();

        for (int age : List.of(0, 1, 2, 3)) {
            // Ticks up to placed + 79 + 40 × age, which is the last tick before the next step. For
            // age 0 that is placed + 79, and for age 3 it is placed + 199. The tick(1) at the end
            // of the loop body moves the clock past each target before the next one is computed.
            game.tick((int) (placed + 79 + 40 * age - game.level().m_46467_()));
            assertEquals(age, at(22, 20).m_61143_(TemporaryFruitLayerBlock.AGE));
            // (22, 20) is checked for its age, and (20, 17) is checked to still be magma at every
            // age.
            assertEquals(magma, at(20, 17).m_60734_());
            game.tick(1);
        }
        // The loop ends at placed + 200. Forty more ticks, to placed + 240, must clear both
        // columns, so after age 3 the next step removes the block rather than raising the age.
        game.tick(40);
        assertTrue(at(22, 20).m_60795_() && at(20, 17).m_60795_());
    }

    @Test
    void enemiesOnALayerSufferItsKindButItsOwnerAndAlliesDoNot() {
        // The caster and, below, the ally are Marines. The three victims get no faction here and
        // are expected to count as enemies.
        EntityStatsCapability.get(caster).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        // Three separate layers are laid: ice at column (-31, -31), the Desert Girasole layer
        // around the caster at the origin, and magma at column (30, -31). The ice and magma
        // victims each stand one column from their landing spot.
        dropAt(-30.5D, -30.5D, new IceBlockAvalancheProjectile(game.level(), caster, null));
        equip(caster, DesertGirasoleAbility.INSTANCE.get()).use(caster);
        dropAt(30.5D, -30.5D, new DaiFunkaProjectile(game.level(), caster, null));
        ServerPlayer onIce = join("OnIce", -31.5D, -30.5D);
        ServerPlayer onSand = join("OnSand", 2.5D, 2.5D);
        ServerPlayer onMagma = join("OnMagma", 31.5D, -30.5D);
        ServerPlayer ally = join("Ally", 3.5D, 2.5D);
        EntityStatsCapability.get(ally).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        // The 41 ticks let the layers act. damageTo(onMagma) lists three hits of 1.0 each.
        game.tick(41);

        // Amplifiers count from 0, so 1 is the second level of the f_19597_ effect, on ice. The
        // Desert Girasole layer gives the fourth level together with second-level dehydration.
        assertEquals(1, onIce.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(3, onSand.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(1, onSand.getEffect(ModEffects.DEHYDRATION.get()).getAmplifier());
        assertEquals(List.of(1.0F, 1.0F, 1.0F), damageTo(onMagma));
        // The caster stands in its own Desert Girasole layer and the ally stands beside it, yet
        // neither gets the f_19597_ effect.
        assertNull(caster.getEffect(MobEffects.f_19597_));
        assertNull(ally.getEffect(MobEffects.f_19597_));
    }

    @Test
    void magmaAttacksLeaveMagmaLayersWhereTheyLand() {
        // x = -30.5 lands in column -31. (-29, 30) is two columns from it and covered, while (-27,
        // 30) is four away and empty, consistent with the "radius 2" in the message.
        dropAt(-30.5D, 30.5D, new RyuseiKazanProjectile(game.level(), caster, null));
        assertEquals(BelveDorRegistry.MAGU_MAGMA_LAYER.get(), at(-29, 30).m_60734_());
        assertTrue(at(-27, 30).m_60795_(), "radius 2");

        Ability kazan = equip(caster, BakuretsuKazanAbility.INSTANCE.get());
        kazan.use(caster);
        // After 50 ticks Bakuretsu Kazan must have left magma at (16, 0), sixteen columns from the
        // caster.
        game.tick(50);
        assertEquals(BelveDorRegistry.MAGU_MAGMA_LAYER.get(), at(16, 0).m_60734_());

        // A second player at column (30, 30) uses Lava Flow. Two ticks later there must be magma
        // four columns along x at (34, 30).
        ServerPlayer flowing = join("Flow", 30.5D, 30.5D);
        equip(flowing, LavaFlowAbility.INSTANCE.get()).use(flowing);
        game.tick(2);
        assertEquals(BelveDorRegistry.MAGU_MAGMA_LAYER.get(), at(34, 30).m_60734_());
        // Only entries that are SimpleParticleData of the MAGU type are counted, and exactly five
        // must be in the level's particle list.
        assertEquals(5, game.level().getParticles().stream()
                .filter(particle -> particle instanceof SimpleParticleData data && data.getType() == ModParticleTypes.MAGU.get()).count());
    }
}
