/*
 * Builds cages of Ori bars around a position and later removes them. Each placed position goes
 * into the ability's block tracker. removeTracked then reads that tracker back, so it only clears
 * bars that were placed while the same ability instance held the tracker. Every bar goes through
 * the same filter. A block is skipped if it is solid, lies outside challenge arena bounds, or sits
 * inside a protected area that forbids block destruction. Each placement method returns how many
 * bars were actually set.
 */
package net.belvedor.seacoremod.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

public final class OriCagePlacement {

    private OriCagePlacement() {
    }

    /**
     * The cage is a hollow 4×4×4 box, running from -2 to 1 on x and z and from -1 to 2 on y around
     * the target's feet. That makes 64 cells minus a 2×2×2 interior, or 56 candidate positions,
     * with a floor under the feet.
     */
    public static int place(LivingEntity caster, BlockPos targetFeet, IAbility ability) {
        if (!(caster.m_9236_() instanceof ServerLevel level)) {
            return 0;
        }

        Set<BlockPos> placed = new HashSet<>();
        BlockState bars = ModBlocks.ORI_BARS.get().m_49966_();

        for (int y = -1; y <= 2; y++) {
            for (int x = -2; x <= 1; x++) {
                for (int z = -2; z <= 1; z++) {
                    // A cell belongs to the shell if any coordinate is on a face of the box. The
                    // eight inner cells stay free for the target.
                    boolean shell = x == -2 || x == 1 || y == -1 || y == 2 || z == -2 || z == 1;
                    if (!shell) {
                        continue;
                    }

                    BlockPos pos = targetFeet.m_7918_(x, y, z);
                    BlockState current = level.m_8055_(pos);
                    // Bars only go into air, replaceable blocks or blocks holding fluid. Any other
                    // block stays as it is and leaves a gap in the cage.
                    if (!current.m_60795_() && !current.m_247087_() && current.m_60819_().m_76178_()) {
                        continue;
                    }
                    if (!NuWorld.isWithinChallengeArenaBounds(level, pos)) {
                        continue;
                    }
                    if (ProtectedAreasData.get(level).getProtectedArea(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                            .map(area -> !area.canDestroyBlocks()).orElse(false)) {
                        continue;
                    }

                    // Only successful placements are tracked, and immutable copies are stored, so
                    // removal never touches blocks this call did not set.
                    if (level.m_7731_(pos, bars, 3)) {
                        placed.add(pos.m_7949_());
                    }
                }
            }
        }

        // Without a tracker component, the bars stay in the world and removeTracked cannot find
        // them.
        ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).ifPresent(component -> component.addPositions(placed));
        return placed.size();
    }

    /**
     * A hollow 40×40×40 box: x and z run from -20 to 19 and y from -19 to 20 around the centre.
     * That gives 64000 - 54872 = 9128 shell candidates, each checked by placeBar.
     */
    public static int placeGreatCage(LivingEntity caster, BlockPos center, IAbility ability) {
        if (!(caster.m_9236_() instanceof ServerLevel level)) {
            return 0;
        }

        Set<BlockPos> placed = new HashSet<>();
        BlockState bars = ModBlocks.ORI_BARS.get().m_49966_();
        int size = 20;

        for (int y = size; y > -size; y--) {
            for (int x = -size; x < size; x++) {
                for (int z = -size; z < size; z++) {
                    boolean shell = x == -size || x == size - 1 || y == -size + 1 || y == size || z == -size || z == size - 1;
                    if (!shell) {
                        continue;
                    }

                    BlockPos pos = center.m_7918_(x, y, z);
                    if (placeBar(level, pos, bars)) {
                        placed.add(pos.m_7949_());
                    }
                }
            }
        }

        ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).ifPresent(component -> component.addPositions(placed));
        return placed.size();
    }

    /**
     * Only positions that still hold Ori bars are set to air. A tracked block that has since been
     * replaced by something else is left in place.
     */
    public static void removeTracked(LivingEntity caster, IAbility ability) {
        if (!(caster.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).ifPresent(component -> {
            // The loop works on a copy of the tracked positions, and the tracker is cleared
            // afterwards, so a second call removes nothing.
            for (BlockPos pos : new ArrayList<>(component.getPositions())) {
                if (level.m_8055_(pos).m_60713_(ModBlocks.ORI_BARS.get())) {
                    level.m_46597_(pos, Blocks.f_50016_.m_49966_());
                }
            }
            component.clearPositions();
        });
    }

    /**
     * Applies the same filter as the inline checks in place, with flag 3 on the final set. Changes
     * to either copy should be made in both.
     */
    private static boolean placeBar(ServerLevel level, BlockPos pos, BlockState bars) {
        BlockState current = level.m_8055_(pos);
        if (!current.m_60795_() && !current.m_247087_() && current.m_60819_().m_76178_()) {
            return false;
        }
        if (!NuWorld.isWithinChallengeArenaBounds(level, pos)) {
            return false;
        }
        if (ProtectedAreasData.get(level).getProtectedArea(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                .map(area -> !area.canDestroyBlocks()).orElse(false)) {
            return false;
        }
        return level.m_7731_(pos, bars, 3);
    }
}
