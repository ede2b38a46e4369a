// Stand-in for Mine Mine no Mi's NuWorld: challenge arenas; a level with arena bounds keeps abilities inside them.
package xyz.pixelatedw.mineminenomi.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class NuWorld {
    private static final Map<Level, AABB> ARENAS = new WeakHashMap<>();

    private NuWorld() {
    }

    public static void setChallengeArenaBounds(Level level, AABB bounds) {
        ARENAS.put(level, bounds);
    }

    public static boolean isWithinChallengeArenaBounds(Level level, BlockPos pos) {
        AABB arena = ARENAS.get(level);
        return arena == null || arena.intersects(new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1));
    }
}
