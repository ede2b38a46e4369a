/*
 * Checks Ori bars and the two Ori cage abilities on a server level. The bars test places bars next
 * to a plain block, then tries breaking them as a survival player, a creative player and a
 * creative operator, and with an explosion. The cage tests use an ability, tick, and compare the
 * bars in the world with the positions held in the ability's block tracker, which must be empty
 * once the cage comes down.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.ori.AwaseBaoriAbility;
import xyz.pixelatedw.mineminenomi.abilities.ori.GreatCageAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

/** Ori bars can't be broken but by creative operators, and the Ori cages stand and go as tracked. */
class OriTest extends GameTestBase {
    private final ServerPlayer caster = join("Ori", 0.5D, 0.5D);

    private boolean bars(BlockPos pos) {
        // True when the block at pos is the Ori bars block itself.
        return game.level().m_8055_(pos).m_60713_(ModBlocks.ORI_BARS.get());
    }

    private static Set<BlockPos> tracked(Ability ability) {
        // orElseThrow fails the test if the ability carries no block tracker component.
        return ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).orElseThrow().getPositions();
    }

    @Test
    void oriBarsBreakOnlyForCreativeOperatorsAndOutlastExplosions() {
        BlockPos barsPos = new BlockPos(4, 0, 4);
        game.level().m_7731_(barsPos, ModBlocks.ORI_BARS.get().m_49966_(), 3);
        game.level().m_7731_(new BlockPos(5, 0, 4), Blocks.f_49992_.m_49966_(), 3);

        // Creative mode alone is not enough; breaking works only once permission level 2 is also
        // set.
        assertFalse(caster.destroyBlock(barsPos));
        caster.setCreative(true);
        assertFalse(caster.destroyBlock(barsPos));
        // The explosion clears the neighbouring block but leaves the bars standing.
        AbilityExplosion explosion = new ExplosionComponent(null).createExplosion(caster, 4.5D, 0.5D, 4.5D, 3.0F);
        explosion.setDestroyBlocks(true);
        explosion.m_46061_();
        assertTrue(bars(barsPos));
        assertTrue(game.level().m_8055_(new BlockPos(5, 0, 4)).m_60795_());

        caster.setPermissionLevel(2);
        assertTrue(caster.destroyBlock(barsPos));
        // Back in survival with level 2 still set, a plain block breaks as usual, so the rule
        // applies only to the bars.
        caster.setCreative(false);
        game.level().m_7731_(new BlockPos(6, 0, 4), Blocks.f_49992_.m_49966_(), 3);
        assertTrue(caster.destroyBlock(new BlockPos(6, 0, 4)), "other blocks break as usual");
    }

    @Test
    void awaseBaoriCagesTheTargetItHitsForEightyTicks() {
        join("Caged", 0.5D, 4.5D);
        // Protects the row at y 2, z 2, running from x -2 to 1, which the cage would otherwise
        // fill.
        ProtectedAreasData.get(game.level()).addArea(new ProtectedArea(new BlockPos(-2, 2, 2), new BlockPos(1, 2, 2), false));
        Ability awase = equip(caster, AwaseBaoriAbility.INSTANCE.get());

        awase.use(caster);
        game.tick(3);

        Set<BlockPos> shell = new HashSet<>();
        // Builds the expected shell: the walls and top of the box x -2..1, y 0..2, z 2..5, with no
        // floor, minus the protected row. For example, (-2,0,3) lies on the x wall and is
        // included, while (0,1,3) is inside the box and left out.
        for (int y = 0; y <= 2; y++) {
            for (int x = -2; x <= 1; x++) {
                for (int z = 2; z <= 5; z++) {
                    if ((x == -2 || x == 1 || y == 2 || z == 2 || z == 5) && !(y == 2 && z == 2)) {
                        shell.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        assertEquals(shell, tracked(awase));
        assertTrue(shell.stream().allMatch(this::bars));
        assertFalse(bars(new BlockPos(0, 2, 2)), "the protected row stays free");
        // The description states the 80-tick duration as 80.0.
        assertTrue(AwaseBaoriAbility.INSTANCE.get().getDescription().get(0).getString().contains("80.0"));
        // After 3 plus 76 ticks the bars still stand, and one more tick removes them all.
        game.tick(76);
        assertTrue(bars(new BlockPos(-2, 0, 4)));
        game.tick(1);
        assertTrue(shell.stream().noneMatch(this::bars));
    }

    @Test
    void greatCageStandsAtOnceAndIsTakenDownWhenItEnds() {
        Ability cage = equip(caster, GreatCageAbility.INSTANCE.get());

        cage.use(caster);
        game.tick(2);

        // Within two ticks, bars stand at both far corners and in the middle of one face, while
        // the space near the caster stays empty.
        assertTrue(bars(new BlockPos(-20, 20, -20)) && bars(new BlockPos(19, -19, 19)) && bars(new BlockPos(0, 0, 19)));
        assertFalse(bars(new BlockPos(0, 2, 0)) || bars(new BlockPos(1, 0, 1)), "no cage grows from the middle");
        assertTrue(tracked(cage).stream().allMatch(this::bars));
        // Where the cage passes through the ground, the ground block is kept.
        assertTrue(game.level().m_8055_(new BlockPos(19, -1, 0)).m_60713_(Blocks.f_49992_), "the ground is kept");

        // Using the ability a second time ends the cage at once, without a tick, removing the bars
        // and emptying the tracker.
        cage.use(caster);
        assertFalse(bars(new BlockPos(-20, 20, -20)) || bars(new BlockPos(0, 0, 19)));
        assertTrue(tracked(cage).isEmpty());
    }
}
