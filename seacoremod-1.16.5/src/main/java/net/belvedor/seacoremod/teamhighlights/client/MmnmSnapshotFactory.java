/*
 * Builds MmnmPlayerSnapshot values from a player's entity stats and crew membership. from resolves
 * the faction through factionFrom, and looks up a crew key through findCrewKey only for pirates.
 * findCrewKey tries ClientCrewCache before the world's crew data. A runtime failure gives an
 * UNKNOWN snapshot or an empty key instead of propagating.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import net.minecraft.entity.player.PlayerEntity;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

public final class MmnmSnapshotFactory {

    private MmnmSnapshotFactory() {
    }

    public static MmnmPlayerSnapshot from(PlayerEntity player) {
        if (player == null) {
            return new MmnmPlayerSnapshot(null, MmnmFaction.UNKNOWN, "");
        }

        try {
            IEntityStats stats = EntityStatsCapability.get(player);
            MmnmFaction faction = factionFrom(stats);
            // Only pirates get a crew key. Every other faction gets an empty key, which
            // MmnmPlayerSnapshot reports as no known crew.
            String crewKey = faction == MmnmFaction.PIRATE ? findCrewKey(player) : "";
            return new MmnmPlayerSnapshot(player.func_110124_au(), faction, crewKey);
        } catch (RuntimeException exception) {
            return new MmnmPlayerSnapshot(player.func_110124_au(), MmnmFaction.UNKNOWN, "");
        }
    }

    private static MmnmFaction factionFrom(IEntityStats stats) {
        if (stats == null) {
            return MmnmFaction.UNKNOWN;
        }
        // Check order decides the result when several flags are true; a player flagged as both
        // pirate and marine, for example, counts as PIRATE.
        if (stats.isPirate()) {
            return MmnmFaction.PIRATE;
        }
        if (stats.isMarine()) {
            return MmnmFaction.MARINE;
        }
        if (stats.isBountyHunter()) {
            return MmnmFaction.BOUNTY_HUNTER;
        }
        if (stats.isRevolutionary()) {
            return MmnmFaction.REVOLUTIONARY;
        }
        if (stats.isBandit()) {
            return MmnmFaction.BANDIT;
        }
        if (stats.isCivilian()) {
            return MmnmFaction.CIVILIAN;
        }
        return MmnmFaction.UNKNOWN;
    }

    private static String findCrewKey(PlayerEntity player) {
        // A non-empty cached key is returned as is and skips the world data lookup.
        String cached = ClientCrewCache.crewKeyFor(player);
        if (!cached.isEmpty()) {
            return cached;
        }

        try {
            ExtendedWorldData worldData = ExtendedWorldData.get(player.field_70170_p);
            if (worldData == null) {
                return "";
            }

            Crew crew = worldData.getCrewWithMember(player.func_110124_au());
            // The crew name is passed through ClientCrewCache.normalizeCrewKey, and a player with
            // no crew gets an empty key.
            return crew == null ? "" : ClientCrewCache.normalizeCrewKey(crew.getName());
        } catch (RuntimeException exception) {
            return "";
        }
    }
}
