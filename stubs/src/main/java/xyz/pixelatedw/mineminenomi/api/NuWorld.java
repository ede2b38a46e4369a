// Stand-in for Mine Mine no Mi's NuWorld: challenge arenas; the stand-in world holds none, so every
// position is within bounds.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class NuWorld {
    private NuWorld() {
    }

    public static boolean isWithinChallengeArenaBounds(Level level, BlockPos pos) {
        return true;
    }
}
