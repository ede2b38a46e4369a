/*
 * Every tenth end-phase server tick, sorts online players into named pirate crews and shared
 * faction groups using MMNM stats and crew data. For each crew it builds a roster that includes
 * offline members; for each faction group it builds one from online members only. It then sends
 * one SPartyUpdatePacket per group to that group's online members. The only state kept between
 * ticks is the static tick counter, and any runtime failure during a sync is logged at debug level
 * and dropped until the next interval.
 */
package net.belvedor.seacoremod.teamhighlights.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import net.belvedor.seacoremod.teamhighlights.TeamHighlights;
import net.belvedor.seacoremod.teamhighlights.network.PartyMemberData;
import net.belvedor.seacoremod.teamhighlights.network.PartyNetwork;
import net.belvedor.seacoremod.teamhighlights.network.SPartyUpdatePacket;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.entitystats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiDataCapability;
import xyz.pixelatedw.mineminenomi.data.entity.haki.IHakiData;
import xyz.pixelatedw.mineminenomi.data.world.ExtendedWorldData;

/**
 * Periodically builds party snapshots (pirate crew + shared Marine /
 * Revolutionary / Bounty Hunter / Bandit faction groups) from MMNM capability
 * data and pushes them to each member's client for the crew party HUD.
 */
@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PartyServerEvents {

    /** Ticks between party syncs (~2 Hz at the 20 TPS server tick). */
    private static final int SYNC_INTERVAL_TICKS = 10;

    /** Maximum number of players collected into one faction group. */
    private static final int MAX_FACTION_MEMBERS = 15;

    /**
     * Shared across ticks and reset only after a sync runs, so it counts from 1 to 10 and then
     * starts again.
     */
    private static int tickCounter;

    private PartyServerEvents() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server ticks fire in both start and end phases; counting only the end phase advances the
        // counter once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Pre-increment means the tenth end-phase tick reaches 10 and syncs, so syncs land on
        // ticks 10, 20, 30 and so on.
        if (++tickCounter < SYNC_INTERVAL_TICKS) {
            return;
        }
        tickCounter = 0;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        List<ServerPlayerEntity> online = server.func_184103_al().func_181057_v();
        if (online.isEmpty()) {
            return;
        }

        // Catching here keeps a failure in crew or capability data from escaping the tick handler;
        // the counter is already reset, so the next try comes ten ticks later.
        try {
            broadcastParties(server, online);
        } catch (RuntimeException exception) {
            TeamHighlights.LOGGER.debug("Party HUD sync failed", exception);
        }
    }

    private static void broadcastParties(MinecraftServer server, List<ServerPlayerEntity> online) {
        ExtendedWorldData worldData = ExtendedWorldData.get(server.func_241755_D_());

        // Online players keyed by UUID for fast crew-roster lookups.
        Map<UUID, ServerPlayerEntity> onlineById = new HashMap<UUID, ServerPlayerEntity>();
        for (ServerPlayerEntity player : online) {
            onlineById.put(player.func_110124_au(), player);
        }

        // Keyed by crew name, so several online members of one crew yield a single entry and one
        // packet build; LinkedHashMap keeps first-seen order for sending.
        Map<String, Crew> activeCrews = new LinkedHashMap<String, Crew>();
        Map<String, List<ServerPlayerEntity>> factionGroups = new LinkedHashMap<String, List<ServerPlayerEntity>>();

        for (ServerPlayerEntity player : online) {
            IEntityStats stats = statsOf(player);
            if (stats == null) {
                continue;
            }
            // Pirates are checked first, so a pirate never joins a faction group; a pirate without
            // a crew or with a blank crew name gets no party update.
            if (stats.isPirate()) {
                if (worldData == null) {
                    continue;
                }
                Crew crew = worldData.getCrewWithMember(player.func_110124_au());
                if (crew != null && crew.getName() != null && !crew.getName().trim().isEmpty()) {
                    activeCrews.put(crew.getName(), crew);
                }
            } else if (hasPartyFaction(stats)) {
                String key = factionKey(stats);
                if (key == null) {
                    continue;
                }
                List<ServerPlayerEntity> group = factionGroups.get(key);
                if (group == null) {
                    group = new ArrayList<ServerPlayerEntity>();
                    factionGroups.put(key, group);
                }
                // Players beyond the fifteenth in one faction are left out of the group, and since
                // recipients come from the group, they receive no faction packet.
                if (group.size() < MAX_FACTION_MEMBERS) {
                    group.add(player);
                }
            }
        }

        // Pirate crew: full roster (online + offline members).
        for (Crew crew : activeCrews.values()) {
            List<PartyMemberData> roster = buildCrewRoster(crew, onlineById);
            if (roster.isEmpty()) {
                continue;
            }
            SPartyUpdatePacket packet = new SPartyUpdatePacket(crew.getName(), roster);
            // One packet object is built per crew and sent to each crew member who is currently
            // online.
            for (Crew.Member member : crew.getMembers()) {
                ServerPlayerEntity recipient = onlineById.get(member.getUUID());
                if (recipient != null) {
                    PartyNetwork.sendToPlayer(recipient, packet);
                }
            }
        }

        // Faction groups: online members only.
        for (Map.Entry<String, List<ServerPlayerEntity>> entry : factionGroups.entrySet()) {
            List<ServerPlayerEntity> members = entry.getValue();
            if (members.isEmpty()) {
                continue;
            }
            List<PartyMemberData> roster = new ArrayList<PartyMemberData>(members.size());
            for (ServerPlayerEntity player : members) {
                // Faction rows never mark a captain and take their name from the player's own
                // profile rather than from a crew record.
                roster.add(snapshot(player, player.func_146103_bH().getName(), false));
            }
            SPartyUpdatePacket packet = new SPartyUpdatePacket(factionLabel(entry.getKey()), roster);
            for (ServerPlayerEntity player : members) {
                PartyNetwork.sendToPlayer(player, packet);
            }
        }
    }

    /**
     * Keeps the crew's member order; members without a UUID are skipped, and offline members get
     * all-zero stats, so their health fraction is 0 and hasHaki is false.
     */
    private static List<PartyMemberData> buildCrewRoster(Crew crew, Map<UUID, ServerPlayerEntity> onlineById) {
        List<PartyMemberData> roster = new ArrayList<PartyMemberData>();
        for (Crew.Member member : crew.getMembers()) {
            UUID uuid = member.getUUID();
            if (uuid == null) {
                continue;
            }
            ServerPlayerEntity player = onlineById.get(uuid);
            if (player != null) {
                roster.add(snapshot(player, member.getUsername(), member.isCaptain()));
            } else {
                roster.add(new PartyMemberData(uuid, member.getUsername(), false, member.isCaptain(), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
            }
        }
        return roster;
    }

    /**
     * Haki is sent as overuse and its maximum; PartyMemberData turns that into the remaining
     * fraction, e.g. 30 of 100 shows 0.7. On failure both stay 0, which hides the bar.
     */
    private static PartyMemberData snapshot(ServerPlayerEntity player, String name, boolean captain) {
        float haki = 0.0F;
        float maxHaki = 0.0F;
        try {
            IHakiData hakiData = HakiDataCapability.get(player);
            if (hakiData != null) {
                haki = hakiData.getHakiOveruse();
                maxHaki = hakiData.getMaxOveruse();
            }
        } catch (RuntimeException ignored) {
            // Haki capability unavailable; omit the bar for this member.
        }
        return new PartyMemberData(player.func_110124_au(), name, true, captain,
                player.func_110143_aJ(), player.func_110138_aP(), player.func_110139_bj(), haki, maxHaki);
    }

    /**
     * Any runtime failure while reading the capability becomes null, which the caller treats as
     * "skip this player".
     */
    private static IEntityStats statsOf(ServerPlayerEntity player) {
        try {
            return EntityStatsCapability.get(player);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    private static boolean hasPartyFaction(IEntityStats stats) {
        return stats.isMarine() || stats.isRevolutionary() || stats.isBountyHunter() || stats.isBandit();
    }

    /**
     * A faction resource id wins, giving keys like "namespace:path"; otherwise fixed keys are
     * tried in the order marine, revolutionary, bountyhunter, bandit.
     */
    private static String factionKey(IEntityStats stats) {
        ResourceLocation faction = stats.getFaction();
        if (faction != null) {
            return faction.toString();
        }
        if (stats.isMarine()) {
            return "marine";
        }
        if (stats.isRevolutionary()) {
            return "revolutionary";
        }
        if (stats.isBountyHunter()) {
            return "bountyhunter";
        }
        if (stats.isBandit()) {
            return "bandit";
        }
        return null;
    }

    /** Derives a readable label from a faction resource key, e.g. "mineminenomi:marine" -> "Marines". */
    private static String factionLabel(String key) {
        String path = key;
        // Only the part after the first colon is used, so the namespace does not affect the label.
        int colon = path.indexOf(':');
        if (colon >= 0) {
            path = path.substring(colon + 1);
        }
        path = path.toLowerCase();
        // Substring checks run in this order, so the fallback key "bountyhunter" matches "bounty"
        // and becomes "Bounty Hunters".
        if (path.contains("marine")) {
            return "Marines";
        }
        if (path.contains("revolutionary")) {
            return "Revolutionaries";
        }
        if (path.contains("bounty")) {
            return "Bounty Hunters";
        }
        if (path.contains("bandit")) {
            return "Bandits";
        }
        if (path.isEmpty()) {
            return "Faction";
        }
        // Other paths just get a capital first letter, e.g. "pirate_guild" becomes "Pirate_guild";
        // a key ending in a colon leaves an empty path and gets "Faction".
        return Character.toUpperCase(path.charAt(0)) + path.substring(1);
    }
}
