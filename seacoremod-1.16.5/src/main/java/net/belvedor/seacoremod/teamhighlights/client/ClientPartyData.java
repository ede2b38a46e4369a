package net.belvedor.seacoremod.teamhighlights.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.belvedor.seacoremod.teamhighlights.network.PartyMemberData;
import net.belvedor.seacoremod.teamhighlights.network.SPartyUpdatePacket;

/**
 * Stores the crew snapshot most recently pushed from the server.
 */
public final class ClientPartyData {
    /**
     * If no packet arrives within 5 seconds, the real roster is treated as gone.
     */
    private static final long STALE_AFTER_MS = 5_000;

    /**
     * Volatile makes a packet's writes visible to other threads reading the snapshot.
     */
    private static volatile String crewName = "";
    private static volatile List<PartyMemberData> members = Collections.emptyList();
    private static volatile long lastUpdate = 0L;
    // Preview mode: shows fake "Luffy/Zoro/Nami/Sanji" entries so the HUD can be
    // positioned from the config screen without needing to actually be in a crew.
    private static volatile boolean preview = false;

    private ClientPartyData() {}

    public static void accept(SPartyUpdatePacket packet) {
        crewName = packet.getCrewName();
        members = packet.getMembers();
        // This timestamp alone drives isStale.
        lastUpdate = System.currentTimeMillis();
    }

    public static String getCrewName() {
        // Preview overrides the name whatever live data exists.
        return preview ? "Preview Crew" : crewName;
    }

    public static List<PartyMemberData> getMembers() {
        if (preview) {
            return previewMembers();
        }
        // A stale snapshot reads as an empty roster, not as the last members received.
        return isStale() ? Collections.emptyList() : members;
    }

    public static boolean isStale() {
        // For example, with an update at 10_000 ms, the snapshot is still live at 15_000
        // (difference 5000) and stale at 15_001.
        return System.currentTimeMillis() - lastUpdate > STALE_AFTER_MS;
    }

    /**
     * Wipe the snapshot immediately, so stale members do not linger
     * for {@link #STALE_AFTER_MS} before the staleness check kicks in.
     */
    public static void clear() {
        crewName = "";
        members = Collections.emptyList();
        // lastUpdate of 0 makes isStale true at once.
        lastUpdate = 0L;
    }

    /** True only if we have a non-stale, non-empty snapshot from the server (i.e. an actual crew). */
    public static boolean hasLiveData() {
        // Ignores preview mode and reports only real server data.
        return !isStale() && !members.isEmpty();
    }

    /** How many live (non-stale) members we currently track; 0 if we have no actual crew data. */
    public static int liveMemberCount() {
        // Also ignores preview, so the fake roster never counts here.
        return isStale() ? 0 : members.size();
    }

    /** True while the fake preview roster is displayed instead of real crew data. */
    public static boolean isPreview() {
        return preview;
    }

    /** Flips preview mode and returns the new state. */
    public static boolean togglePreview() {
        preview = !preview;
        return preview;
    }

    private static List<PartyMemberData> previewMembers() {
        List<PartyMemberData> list = new ArrayList<>();
        // New random UUIDs are made on every call, so preview entries never keep a stable id
        // between reads.
        list.add(new PartyMemberData(UUID.randomUUID(), "Luffy", true, true, 20.0F, 20.0F, 4.0F, 20.0F, 100.0F));
        list.add(new PartyMemberData(UUID.randomUUID(), "Zoro",  true, false, 13.0F, 20.0F, 0.0F, 60.0F, 100.0F));
        list.add(new PartyMemberData(UUID.randomUUID(), "Nami",  true, false, 7.0F,  20.0F, 0.0F, 90.0F, 100.0F));
        // An entry with all stats at zero and both flags false.
        list.add(new PartyMemberData(UUID.randomUUID(), "Sanji", false, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        return list;
    }
}
