/*
 * Holds the latest party update from the server, plus a preview mode that shows fixed sample
 * members. accept stores a packet's name and members with a timestamp. members() and hasLiveData
 * treat data older than five seconds as gone, so updates must keep arriving for the party to stay
 * visible. Preview mode overrides groupName and members without discarding the stored data.
 */
package net.belvedor.seacoremod.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.belvedor.seacoremod.network.PartyMemberData;
import net.belvedor.seacoremod.network.PartyUpdatePacket;

public final class ClientPartyData
{
    private static final long STALE_AFTER_MS = 5_000L;

    private static String groupName = "";
    private static List<PartyMemberData> members = List.of();
    private static long lastUpdate;
    private static boolean preview;

    private ClientPartyData()
    {
    }

    public static void accept(PartyUpdatePacket packet)
    {
        groupName = packet.groupName();
        // Copying detaches the stored list from the packet's list; List.copyOf also throws if any
        // element is null.
        members = List.copyOf(packet.members());
        lastUpdate = System.currentTimeMillis();
    }

    public static String groupName()
    {
        return preview ? "Preview Crew" : groupName;
    }

    public static List<PartyMemberData> members()
    {
        if(preview)
        {
            return previewMembers();
        }
        return isStale() ? List.of() : members;
    }

    public static boolean hasLiveData()
    {
        // Ignores preview mode, so this stays false while previewing if no update is current.
        return !isStale() && !members.isEmpty();
    }

    public static boolean isStale()
    {
        // After clear() or before any update, lastUpdate is 0, so this is true and members()
        // returns an empty list.
        return System.currentTimeMillis() - lastUpdate > STALE_AFTER_MS;
    }

    public static boolean isPreview()
    {
        return preview;
    }

    public static boolean togglePreview()
    {
        preview = !preview;
        return preview;
    }

    public static void clear()
    {
        groupName = "";
        members = List.of();
        lastUpdate = 0L;
    }

    /**
     * Built anew on each call; entries with zero values exercise empty bars.
     */
    private static List<PartyMemberData> previewMembers()
    {
        List<PartyMemberData> result = new ArrayList<>();
        result.add(new PartyMemberData(UUID.fromString("11111111-1111-1111-1111-111111111111"), "Luffy", true, true, 20f, 20f, 4f, 20f, 100f));
        result.add(new PartyMemberData(UUID.fromString("22222222-2222-2222-2222-222222222222"), "Zoro", true, false, 13f, 20f, 0f, 60f, 100f));
        result.add(new PartyMemberData(UUID.fromString("33333333-3333-3333-3333-333333333333"), "Nami", true, false, 7f, 20f, 0f, 90f, 100f));
        result.add(new PartyMemberData(UUID.fromString("44444444-4444-4444-4444-444444444444"), "Sanji", false, false, 0f, 0f, 0f, 0f, 0f));
        return List.copyOf(result);
    }
}
