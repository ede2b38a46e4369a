// Stand-in for Mine Mine no Mi's EntityStatsCapability: each entity's stats, shared by entity id as Mine
// Mine no Mi's sync would keep the client's copy equal.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class EntityStatsCapability {
    /**
     * Held only in memory and lost on restart, unlike Mine Mine no Mi, which saves an entity's
     * stats such as its faction.
     */
    private static final Map<UUID, IEntityStats> DATA = new HashMap<>();

    private EntityStatsCapability() {
    }

    public static Optional<IEntityStats> get(Entity entity) {
        return entity instanceof LivingEntity ? Optional.of(DATA.computeIfAbsent(entity.m_20148_(), ignored -> new EntityStats())) : Optional.empty();
    }

    private static final class EntityStats implements IEntityStats {
        private Faction faction = Faction.NONE;
        private String style = "";
        private String race = "";

        @Override
        public Faction getFaction() {
            return faction;
        }

        @Override
        public void setFaction(Faction faction) {
            this.faction = faction;
        }

        @Override
        public String getStyle() {
            return style;
        }

        @Override
        public void setStyle(String style) {
            this.style = style;
        }

        @Override
        public String getRace() {
            return race;
        }

        @Override
        public void setRace(String race) {
            this.race = race;
        }
    }
}
