// Stand-in for Mine Mine no Mi's ModEntityPredicates: who counts as an enemy of an entity. Entities of one
// faction are allies, except pirates of different crews.
package xyz.pixelatedw.mineminenomi.init;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;

public final class ModEntityPredicates {
    private ModEntityPredicates() {
    }

    public static Predicate<Entity> getEnemyFactions(LivingEntity owner) {
        return target -> target != owner && !isAlly(owner, target);
    }

    private static boolean isAlly(LivingEntity owner, Entity target) {
        IEntityStats.Faction ownerFaction = EntityStatsCapability.get(owner).map(IEntityStats::getFaction).orElse(IEntityStats.Faction.NONE);
        IEntityStats.Faction targetFaction = EntityStatsCapability.get(target).map(IEntityStats::getFaction).orElse(IEntityStats.Faction.NONE);
        if (ownerFaction == IEntityStats.Faction.NONE || ownerFaction != targetFaction) {
            return false;
        }
        return ownerFaction != IEntityStats.Faction.PIRATE
                || Objects.equals(FactionsWorldData.get().getCrewWithMember(owner.m_20148_()), FactionsWorldData.get().getCrewWithMember(target.m_20148_()))
                && FactionsWorldData.get().getCrewWithMember(owner.m_20148_()) != null;
    }
}
