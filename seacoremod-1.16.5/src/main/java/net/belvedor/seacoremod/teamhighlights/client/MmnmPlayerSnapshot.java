/*
 * Holds a player's id, faction and crew key in final fields, replacing a null faction with UNKNOWN
 * and a null crew key with an empty one.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import java.util.UUID;

public final class MmnmPlayerSnapshot {

    private final UUID uuid;
    private final MmnmFaction faction;
    private final String crewKey;

    public MmnmPlayerSnapshot(UUID uuid, MmnmFaction faction, String crewKey) {
        // May be null: MmnmSnapshotFactory passes null when it is given no player.
        this.uuid = uuid;
        this.faction = faction == null ? MmnmFaction.UNKNOWN : faction;
        // Because of trimming, a whitespace-only key counts as no crew in hasKnownCrew.
        this.crewKey = crewKey == null ? "" : crewKey.trim();
    }

    public UUID getUuid() {
        return uuid;
    }

    public MmnmFaction getFaction() {
        return faction;
    }

    public String getCrewKey() {
        return crewKey;
    }

    public boolean hasKnownCrew() {
        return !crewKey.isEmpty();
    }
}
