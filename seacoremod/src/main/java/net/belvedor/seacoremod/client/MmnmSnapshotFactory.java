/*
 * Builds an MmnmPlayerSnapshot from a player's stats capability. It checks faction flags in a
 * fixed order and fills in a crew key only for pirates. Any runtime failure while reading stats
 * gives UNKNOWN with no crew key.
 */
package net.belvedor.seacoremod.client;

import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

public final class MmnmSnapshotFactory
{
    private MmnmSnapshotFactory()
    {
    }

    public static MmnmPlayerSnapshot from(Player player)
    {
        if(player == null)
        {
            // A null player yields a snapshot with a null UUID.
            return new MmnmPlayerSnapshot(null, MmnmFaction.UNKNOWN, "");
        }

        try
        {
            IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
            MmnmFaction faction = factionFrom(stats);
            // crewKeyFor returns the cached key only when this player is a member of the cached
            // crew, otherwise empty.
            String crewKey = faction == MmnmFaction.PIRATE ? ClientCrewCache.crewKeyFor(player) : "";
            return new MmnmPlayerSnapshot(player.m_20148_(), faction, crewKey);
        }
        catch(RuntimeException ignored)
        {
            return new MmnmPlayerSnapshot(player.m_20148_(), MmnmFaction.UNKNOWN, "");
        }
    }

    /**
     * The first flag that is true wins: stats marked as both pirate and marine give PIRATE.
     */
    private static MmnmFaction factionFrom(IEntityStats stats)
    {
        if(stats == null)
        {
            return MmnmFaction.UNKNOWN;
        }
        if(stats.isPirate())
        {
            return MmnmFaction.PIRATE;
        }
        if(stats.isMarine())
        {
            return MmnmFaction.MARINE;
        }
        if(stats.isBountyHunter())
        {
            return MmnmFaction.BOUNTY_HUNTER;
        }
        if(stats.isRevolutionary())
        {
            return MmnmFaction.REVOLUTIONARY;
        }
        if(stats.isBandit())
        {
            return MmnmFaction.BANDIT;
        }
        if(stats.isCivilian())
        {
            return MmnmFaction.CIVILIAN;
        }
        return MmnmFaction.UNKNOWN;
    }
}
