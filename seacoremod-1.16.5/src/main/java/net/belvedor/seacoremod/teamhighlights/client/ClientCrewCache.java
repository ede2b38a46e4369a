/*
 * Keeps a client-side copy of the local player's pirate crew by silently requesting the crew
 * screen packet from the server. tick counts down a request cooldown and a reply window. When both
 * have run out, it sends a request and opens a 100-tick window. The reply comes through the packet
 * handler mixin, which calls applyCrew and then consumeSilentResponse. If no reply arrives before
 * the window expires, the cache is cleared. crewKeyFor and memberIds let other code test crew
 * membership.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.belvedor.seacoremod.teamhighlights.TeamHighlights;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;
import xyz.pixelatedw.mineminenomi.wypi.WyNetwork;

public final class ClientCrewCache {
    /**
     * UUIDs of the members of the last applied crew.
     */
    private static final Set<UUID> CREW_MEMBERS = new HashSet<>();
    /**
     * An empty string means there is no crew.
     */
    private static String crewKey = "";
    private static int requestCooldownTicks;
    private static int silentPendingTicks;

    private ClientCrewCache() {}

    public static void tick() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71441_e == null || minecraft.field_71439_g == null
                || !ClientConfig.AUTO_REFRESH_PIRATE_CREW.get()) {
            return;
        }

        // Non-pirates have no crew, so the cache is emptied on each tick and no request is sent.
        if (!EntityStatsCapability.get(minecraft.field_71439_g).isPirate()) {
            clear();
            return;
        }

        if (requestCooldownTicks > 0) {
            requestCooldownTicks--;
        }
        // A window that runs out means the reply never came, so the old crew data is dropped.
        if (silentPendingTicks > 0 && --silentPendingTicks == 0) {
            clear();
        }

        if (requestCooldownTicks <= 0 && silentPendingTicks <= 0) {
            // The config value is in seconds and has a floor of 3. For example, 10 gives 200
            // ticks, and 1 is raised to 3, giving 60 ticks.
            requestCooldownTicks = Math.max(3, ClientConfig.CREW_REFRESH_SECONDS.get()) * 20;
            // 100 ticks (5 seconds) is how long a reply still counts as silent.
            silentPendingTicks = 100;
            try {
                WyNetwork.sendToServer(new COpenCrewScreenPacket());
            } catch (RuntimeException exception) {
                // A failed send leaves no reply to wait for, so the window is closed. The cooldown
                // stays set, so the next attempt waits for it.
                silentPendingTicks = 0;
                TeamHighlights.LOGGER.debug("Could not request MMNM crew refresh", exception);
            }
        }
    }

    public static void applyCrew(Crew crew) {
        // Clearing first means a null or nameless crew leaves the cache empty instead of holding
        // the old crew.
        clear();
        if (crew == null || crew.getName() == null || crew.getName().trim().isEmpty()) {
            return;
        }
        crewKey = normalizeCrewKey(crew.getName());
        for (Crew.Member member : crew.getMembers()) {
            if (member.getUUID() != null) {
                CREW_MEMBERS.add(member.getUUID());
            }
        }
    }

    public static boolean consumeSilentResponse() {
        // Returns true at most once per request, then resets the window.
        if (silentPendingTicks > 0) {
            silentPendingTicks = 0;
            return true;
        }
        return false;
    }

    public static String crewKeyFor(PlayerEntity player) {
        // Null players and non-members get an empty key.
        return player != null && CREW_MEMBERS.contains(player.func_110124_au()) ? crewKey : "";
    }

    public static Set<UUID> memberIds() {
        // A read-only view that reflects later changes to the cache.
        return Collections.unmodifiableSet(CREW_MEMBERS);
    }

    public static String normalizeCrewKey(String name) {
        // Any run of characters other than ASCII letters and digits becomes one underscore, so "
        // Straw Hat Pirates! " gives "straw_hat_pirates_".
        return name == null ? ""
                : name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
    }

    public static void clear() {
        CREW_MEMBERS.clear();
        crewKey = "";
    }

    /**
     * Also zeroes both timers, so the next eligible tick sends a request at once.
     */
    public static void reset() {
        clear();
        requestCooldownTicks = 0;
        silentPendingTicks = 0;
    }
}
