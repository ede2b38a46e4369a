// Stand-in for Mine Mine no Mi's BreakingBlocksParticleEffect: particles over the blocks an ability is breaking.
package xyz.pixelatedw.mineminenomi.particles.effects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class BreakingBlocksParticleEffect extends ParticleEffect<BreakingBlocksParticleEffect.Details> {
    @Override
    public void spawn(Entity entity, Level world, double x, double y, double z, Details details) {
        for (BlockPos pos : details.positions) {
            world.m_6493_(ParticleTypes.f_123812_, true, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 0, 0, 0);
        }
    }

    public static class Details extends ParticleEffect.Details {
        private final List<BlockPos> positions = new ArrayList<>();

        public void addPositions(Collection<BlockPos> added) {
            positions.addAll(added);
        }

        public List<BlockPos> getPositions() {
            return positions;
        }

        public void clearPositions() {
            positions.clear();
        }
    }
}
