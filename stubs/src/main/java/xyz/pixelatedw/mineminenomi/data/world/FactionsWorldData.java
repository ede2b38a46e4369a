// Stand-in for Mine Mine no Mi's FactionsWorldData: the world's pirate crews.
package xyz.pixelatedw.mineminenomi.data.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;

public final class FactionsWorldData {
    /**
     * Kept only in memory, while Mine Mine no Mi saves crews.
     */
    private static final FactionsWorldData INSTANCE = new FactionsWorldData();

    private final List<Crew> crews = new ArrayList<>();

    public static FactionsWorldData get() {
        return INSTANCE;
    }

    public void addCrew(Crew crew) {
        crews.add(crew);
    }

    public Crew getCrewWithMember(UUID id) {
        return crews.stream().filter(crew -> crew.hasMember(id)).findFirst().orElse(null);
    }
}
