/*
 * Checks that with ability griefing off, Kamakura, Barrier Ball, Ryu no Ibuki and Shima Yurashi
 * change blocks only for a while or not at all, and that with griefing on they make lasting
 * changes. The caster joins at the origin column. The constructor, run for each test, switches
 * griefing off and sets the caster's rotation that the aimed-spot checks depend on. Tests that
 * need a level aim reset xRot to 0. is checks single blocks, and explosionParticles counts
 * f_123812_ entries in the level's particle list.
 */
package net.belvedor.seacoremod.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.bari.BarrierBallAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShimaYurashiAbility;
import xyz.pixelatedw.mineminenomi.abilities.ryusoken.RyuNoIbukiAbility;
import xyz.pixelatedw.mineminenomi.abilities.yuki.KamakuraAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

/** With griefing off, Kamakura, Barrier Ball, Ryu no Ibuki and Shima Yurashi leave the world as it was. */
class NoGriefAbilitiesTest extends GameTestBase {
    private final ServerPlayer caster = join("Caster", 0.5D, 0.5D);

    NoGriefAbilitiesTest() {
        ServerConfig.setAbilityGriefingEnabled(false);
        // yRot 0 and xRot 45 have the caster face +z and look 45° down in Minecraft. This is why
        // the aimed shells below sit at z = 2.
        caster.setRot(0.0F, 45.0F);
    }

    /**
     * m_60713_ compares the state's block with block.
     */
    private boolean is(int x, int y, int z, Block block) {
        return game.level().m_8055_(new BlockPos(x, y, z)).m_60713_(block);
    }

    private long explosionParticles() {
        // Particles are compared by identity with ==.
        return game.level().getParticles().stream().filter(particle -> particle == ParticleTypes.f_123812_).count();
    }

    @Test
    void kamakuraRaisesATemporaryIglooWhereTheCasterAims() {
        Ability kamakura = equip(caster, KamakuraAbility.INSTANCE.get());
        Block snow = ModBlocks.HARDENED_SNOW.get();

        // The shell is built at once where the caster aims. (0, 3, 2) is part of it, while (0, 0,
        // 2) inside is left hollow.
        kamakura.use(caster);
        assertTrue(is(0, 3, 2, snow));
        assertFalse(is(0, 0, 2, snow), "hollow");
        // The igloo lasts exactly 100 ticks: it is still standing after 99 and gone after the
        // 100th.
        game.tick(99);
        assertTrue(is(0, 3, 2, snow));
        game.tick(1);
        assertFalse(is(0, 3, 2, snow));
        // The cooldown, read after the igloo is gone, starts at 160.
        assertEquals(160.0F, kamakura.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getStartCooldown());
    }

    @Test
    void kamakuraAroundASneakingCasterGoesOnTheNextUse() {
        Ability kamakura = equip(caster, KamakuraAbility.INSTANCE.get());
        // While sneaking, the shell is built around the caster, with a block at (0, 4, 0) above
        // its column. A second use removes it at once rather than waiting for it to expire.
        caster.setShiftKeyDown(true);

        kamakura.use(caster);
        assertTrue(is(0, 4, 0, ModBlocks.HARDENED_SNOW.get()));
        kamakura.use(caster);
        assertFalse(is(0, 4, 0, ModBlocks.HARDENED_SNOW.get()));
    }

    @Test
    void kamakuraUsedAgainFromAnotherDimensionStillTakesTheIglooAway() {
        Ability kamakura = equip(caster, KamakuraAbility.INSTANCE.get());
        caster.setShiftKeyDown(true);

        kamakura.use(caster);
        // The caster moves into the level keyed minecraft:the_nether before the second use. The
        // check still reads game.level(), so the igloo must be removed from the level where it was
        // built.
        caster.setLevel(game.server().level(
                new ResourceKey<>(MinecraftServer.OVERWORLD.registry(), ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"))));
        kamakura.use(caster);
        assertFalse(is(0, 4, 0, ModBlocks.HARDENED_SNOW.get()));
    }

    @Test
    void withGriefingOnKamakuraBuildsALastingIgloo() {
        ServerConfig.setAbilityGriefingEnabled(true);
        equip(caster, KamakuraAbility.INSTANCE.get()).use(caster);
        // After 200 ticks, twice the temporary lifetime, the shell is still standing.
        game.tick(200);

        assertTrue(is(0, 4, 0, ModBlocks.HARDENED_SNOW.get()));
    }

    @Test
    void barrierBallFillsOnlyTheAirOfItsShellAtTheAimedSpotOutsideProtectedAreas() {
        // The protected box spans x -4 to 4, y 0 to 4 and z 5 to 6. Shell positions inside it,
        // such as (3, 0, 5), get no barrier.
        ProtectedAreasData.get(game.level()).addArea(new ProtectedArea(new BlockPos(-4, 0, 5), new BlockPos(4, 4, 6), false));
        Ability ball = equip(caster, BarrierBallAbility.INSTANCE.get());
        Block barrier = ModBlocks.BARRIER.get();

        ball.use(caster);

        // (0, 3, 2) and (3, 0, 2) are shell. (0, 4, 2) above the shell and (0, 0, 2) inside it get
        // no barrier.
        assertTrue(is(0, 3, 2, barrier) && is(3, 0, 2, barrier));
        assertFalse(is(0, 4, 2, barrier) || is(0, 0, 2, barrier) || is(3, 0, 5, barrier));
        // Only air is filled, so the floor block at (3, -1, 0) keeps its f_49992_.
        assertTrue(is(3, -1, 0, Blocks.f_49992_), "the ground stays");
        // The block tracker must list (0, 3, 2), and every position it lists must hold barrier.
        Set<BlockPos> tracked = ball.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).orElseThrow().getPositions();
        assertTrue(tracked.contains(new BlockPos(0, 3, 2)) && tracked.stream().allMatch(pos -> game.level().m_8055_(pos).m_60713_(barrier)));
    }

    @Test
    void ryuNoIbukiAndShimaYurashiBreakNoGround() {
        // xRot 0 aims both abilities level.
        caster.setRot(0.0F, 0.0F);
        equip(caster, RyuNoIbukiAbility.INSTANCE.get()).use(caster);
        equip(caster, ShimaYurashiAbility.INSTANCE.get()).use(caster);
        game.tick(40);

        // Floor blocks (0, -1, 6), ahead in z, and (3, -1, 0), to the side, both stay, and no
        // explosion particle is recorded.
        assertTrue(is(0, -1, 6, Blocks.f_49992_) && is(3, -1, 0, Blocks.f_49992_));
        assertEquals(0, explosionParticles());
    }

    @Test
    void withGriefingOnRyuNoIbukiAndShimaYurashiTearUpTheGround() {
        ServerConfig.setAbilityGriefingEnabled(true);
        caster.setRot(0.0F, 0.0F);
        equip(caster, RyuNoIbukiAbility.INSTANCE.get()).use(caster);
        equip(caster, ShimaYurashiAbility.INSTANCE.get()).use(caster);
        game.tick(40);

        // With griefing on, both of those floor blocks are empty after 40 ticks and at least one
        // explosion particle is recorded.
        assertTrue(game.level().m_8055_(new BlockPos(0, -1, 6)).m_60795_() && game.level().m_8055_(new BlockPos(3, -1, 0)).m_60795_());
        assertTrue(explosionParticles() > 0);
    }
}
