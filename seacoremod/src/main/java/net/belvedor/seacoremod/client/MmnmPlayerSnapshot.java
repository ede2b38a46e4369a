/*
 * Immutable per-player faction and crew key. The constructor turns a null faction into UNKNOWN and
 * trims the crew key, turning null into empty.
 */
package net.belvedor.seacoremod.client;

import java.util.UUID;

public record MmnmPlayerSnapshot(UUID uuid, MmnmFaction faction, String crewKey)
{
    public MmnmPlayerSnapshot
    {
        faction = faction == null ? MmnmFaction.UNKNOWN : faction;
        crewKey = crewKey == null ? "" : crewKey.trim();
    }

    public boolean hasKnownCrew()
    {
        return !crewKey.isEmpty();
    }
}
