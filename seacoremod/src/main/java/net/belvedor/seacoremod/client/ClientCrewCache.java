/*
 * Keeps the local player's pirate crew on the client as a set of member UUIDs and a normalized
 * crew key. It refreshes them by periodically sending a crew screen request to the server. tick()
 * runs two timers: a cooldown between requests, and a pending window in which an answer is
 * expected. applyCrew replaces the cached crew from a Crew. consumeSilentResponse reports, once,
 * whether a request is still pending. crewKeyFor resolves other players against the cache.
 */
package net.belvedor.seacoremod.client;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;

public final class ClientCrewCache
{
    /**
     * UUIDs of the cached crew's members; empty whenever crewKey is empty.
     */
    private static final Set<UUID> CREW_MEMBERS = new HashSet<>();
    private static String crewKey = "";
    /**
     * Ticks left before another request may be sent.
     */
    private static int requestCooldownTicks;
    /**
     * Ticks left to wait for an answer; 0 means no request is pending.
     */
    private static int silentPendingTicks;

    private ClientCrewCache()
    {
    }

    public static void tick()
    {
        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft.f_91073_ == null || minecraft.f_91074_ == null || !TeamHighlightsClientConfig.AUTO_REFRESH_PIRATE_CREW.get())
        {
            return;
        }

        // Leaving piracy, or missing stats, drops any cached crew on every tick.
        boolean pirate = EntityStatsCapability.get(minecraft.f_91074_).map(IEntityStats::isPirate).orElse(false);
        if(!pirate)
        {
            clear();
            return;
        }

        if(requestCooldownTicks > 0)
        {
            requestCooldownTicks--;
        }
        // A request that got no answer in time drops the cached crew
        if(silentPendingTicks > 0)
        {
            silentPendingTicks--;
            if(silentPendingTicks == 0)
            {
                clear();
            }
        }

        if(requestCooldownTicks <= 0 && silentPendingTicks <= 0)
        {
            // The configured seconds are raised to at least 3 and turned into ticks: 10 gives 200
            // ticks, while 1 gives 60.
            requestCooldownTicks = Math.max(3, TeamHighlightsClientConfig.CREW_REFRESH_SECONDS.get()) * 20;
            silentPendingTicks = 100;
            try
            {
                ModNetwork.sendToServer(new COpenCrewScreenPacket());
            }
            catch(RuntimeException ignored)
            {
                // A failed send opens no pending window, so the cache is not cleared by a timeout
                // and the next try waits only for the cooldown.
                silentPendingTicks = 0;
            }
        }
    }

    public static void applyCrew(Crew crew)
    {
        // Clearing first means a null or blank crew leaves the cache empty rather than stale.
        clear();
        if(crew == null || crew.getName() == null || crew.getName().trim().isEmpty())
        {
            return;
        }
        crewKey = normalizeCrewKey(crew.getName());
        for(Crew.Member member : crew.getMembers())
        {
            if(member.getUUID() != null)
            {
                CREW_MEMBERS.add(member.getUUID());
            }
        }
    }

    public static boolean consumeSilentResponse()
    {
        if(silentPendingTicks <= 0)
        {
            return false;
        }
        silentPendingTicks = 0;
        return true;
    }

    public static String crewKeyFor(Player player)
    {
        return player != null && CREW_MEMBERS.contains(player.m_20148_()) ? crewKey : "";
    }

    public static String normalizeCrewKey(String name)
    {
        // Runs of characters outside a-z and 0-9 become one underscore: "Straw Hat Pirates!" gives
        // "straw_hat_pirates_".
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
    }

    public static void clear()
    {
        CREW_MEMBERS.clear();
        crewKey = "";
    }

    public static void reset()
    {
        // Unlike clear(), this also zeroes both timers, so the next qualifying tick sends a
        // request at once.
        clear();
        requestCooldownTicks = 0;
        silentPendingTicks = 0;
    }
}
