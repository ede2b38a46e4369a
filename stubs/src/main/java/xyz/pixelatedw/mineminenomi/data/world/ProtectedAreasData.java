// Stand-in for Mine Mine no Mi's ProtectedAreasData: a level's protected areas.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;

public final class ProtectedAreasData {
    /**
     * Kept only in memory per level; Mine Mine no Mi saves them with the world.
     */
    private static final Map<ServerLevel, ProtectedAreasData> DATA = new WeakHashMap<>();

    private final List<ProtectedArea> areas = new ArrayList<>();

    public static ProtectedAreasData get(ServerLevel level) {
        return DATA.computeIfAbsent(level, ignored -> new ProtectedAreasData());
    }

    public void addArea(ProtectedArea area) {
        areas.add(area);
    }

    public Optional<ProtectedArea> getProtectedArea(int x, int y, int z) {
        return areas.stream().filter(area -> area.contains(x, y, z)).findFirst();
    }
}
