/*
 * Every tenth end-of-tick, this groups the online players into parties and sends each party's
 * roster and vitals to its members as a PartyUpdatePacket. Pirates are grouped by the crew that
 * FactionsWorldData reports for them. A crew's packet lists every member, with offline members
 * flagged and zeroed, and it is sent only to members who are online. Other players are grouped by
 * the label from factionName; that packet lists at most 15 of them but goes to all of them. The
 * static tick counter is the only state kept between calls.
 */
package net.belvedor.seacoremod.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.belvedor.seacoremod.network.PartyMemberData;
import net.belvedor.seacoremod.network.PartyUpdatePacket;
import net.belvedor.seacoremod.network.BelveDorNetwork;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class PartyServerEvents {

    /**
     * Counts END-phase ticks since the last broadcast and is reset to 0 on the tenth, so a
     * broadcast runs on every tenth tick.
     */
    private static int ticks;

    private PartyServerEvents() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases, so without this check the counter
        // would advance twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Party data is broadcast every 10 server ticks
        ticks++;
        if (ticks < 10) {
            return;
        }
        ticks = 0;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The counter has already been reset, so if no server is available the next attempt comes
        // ten ticks later.
        if (server == null) {
            return;
        }

        broadcast(server.m_6846_().m_11314_());
    }

    /**
     * Builds one packet per party from the given players and sends each packet only to players in
     * that list.
     */
    private static void broadcast(List<ServerPlayer> players) {
        FactionsWorldData factions = FactionsWorldData.get();

        // Crew members are stored by UUID, so this map is how each member is matched to an online
        // player, or found to be offline.
        Map<UUID, ServerPlayer> byUuid = new HashMap<>();
        // Keying by crew name means each crew is built and sent once, however many of its members
        // are online, and LinkedHashMap keeps the order in which crews were first seen.
        Map<String, Crew> pirateCrews = new LinkedHashMap<>();
        Map<String, List<ServerPlayer>> nonPirateFactions = new LinkedHashMap<>();

        players.forEach(player -> byUuid.put(player.m_20148_(), player));

        for (ServerPlayer player : players) {
            // A player without stats data is left out of every group.
            IEntityStats stats = EntityStatsCapability.get(player).orElse(null);
            if (stats == null) {
                continue;
            }

            // When factions is null, pirates take the else branch and are grouped by factionName
            // instead.
            if (stats.isPirate() && factions != null) {
                Crew crew = factions.getCrewWithMember(player.m_20148_());
                // A pirate who belongs to no crew gets no packet.
                if (crew != null) {
                    pirateCrews.put(crew.getName(), crew);
                }
            } else {
                String faction = factionName(stats);
                if (faction != null) {
                    nonPirateFactions.computeIfAbsent(faction, ignored -> new ArrayList<>()).add(player);
                }
            }
        }

        for (Crew crew : pirateCrews.values()) {
            List<PartyMemberData> entries = new ArrayList<>();
            // Every crew member is listed, whether or not they are online.
            for (Crew.Member member : crew.getMembers()) {
                ServerPlayer online = byUuid.get(member.getUUID());
                // Offline members get false for the online flag and 0 for all five stat values.
                entries.add(online == null
                        ? new PartyMemberData(member.getUUID(), member.getUsername(), false, member.isCaptain(), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F)
                        : snapshot(online, member.getUsername(), member.isCaptain()));
            }

            // A single unmodifiable packet is built and shared by every recipient in the crew.
            PartyUpdatePacket packet = new PartyUpdatePacket(crew.getName(), List.copyOf(entries));
            crew.getMembers().stream()
                    .map(member -> byUuid.get(member.getUUID()))
                    .filter(Objects::nonNull)
                    .forEach(player -> BelveDorNetwork.sendParty(player, packet));
        }

        for (Map.Entry<String, List<ServerPlayer>> entry : nonPirateFactions.entrySet()) {
            // The cap applies only to the listed entries. For example, with 20 Marines online the
            // packet lists the first 15 but is sent to all 20. Entries use the profile name and
            // are never marked as captain.
            List<PartyMemberData> entries = entry.getValue().stream()
                    .limit(15)
                    .map(player -> snapshot(player, player.m_36316_().getName(), false))
                    .toList();
            PartyUpdatePacket packet = new PartyUpdatePacket(entry.getKey(), entries);
            entry.getValue().forEach(player -> BelveDorNetwork.sendParty(player, packet));
        }
    }

    /**
     * Reads the two haki values from HakiCapability, using 0 and 0 when the capability is absent,
     * and always marks the entry as online.
     */
    private static PartyMemberData snapshot(ServerPlayer player, String username, boolean captain) {
        float[] haki = HakiCapability.get(player)
                .map(data -> new float[]{data.getHakiOveruse(), data.getMaxOveruse()})
                .orElseGet(() -> new float[]{0.0F, 0.0F});

        return new PartyMemberData(
                player.m_20148_(),
                username,
                true,
                captain,
                player.m_21223_(),
                player.m_21233_(),
                player.m_6103_(),
                haki[0],
                haki[1]
        );
    }

    /**
     * The flags are checked in a fixed order, so the first one that is true decides the label. A
     * null result leaves the player out of every party.
     */
    private static String factionName(IEntityStats stats) {
        if (stats.isMarine()) {
            return "Marines";
        }
        if (stats.isRevolutionary()) {
            return "Revolutionaries";
        }
        if (stats.isBountyHunter()) {
            return "Bounty Hunters";
        }
        if (stats.isBandit()) {
            return "Bandits";
        }
        return null;
    }
}
