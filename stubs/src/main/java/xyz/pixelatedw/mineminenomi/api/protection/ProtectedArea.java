// Stand-in for Mine Mine no Mi's ProtectedArea: a box of the world with its rules.
package xyz.pixelatedw.mineminenomi.api.protection;

import net.minecraft.core.BlockPos;

public class ProtectedArea {
    private final BlockPos min;
    private final BlockPos max;
    private final boolean destroyBlocks;

    public ProtectedArea(BlockPos min, BlockPos max, boolean destroyBlocks) {
        this.min = min;
        this.max = max;
        this.destroyBlocks = destroyBlocks;
    }

    public boolean contains(int x, int y, int z) {
        return x >= min.m_123341_() && x <= max.m_123341_() && y >= min.m_123342_() && y <= max.m_123342_()
                && z >= min.m_123343_() && z <= max.m_123343_();
    }

    public boolean canDestroyBlocks() {
        return destroyBlocks;
    }
}
