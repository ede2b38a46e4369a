/*
 * Base for client-side tests: it resets the client caches before each test and puts every team
 * highlights config value back after it. The helpers set factions, register crews in
 * FactionsWorldData, look up a player's client-side copy and read the HUD text drawn in the frame.
 * Subclasses can therefore drive the server and check what the client shows.
 */
package net.belvedor.seacoremod.client;

import java.util.List;
import java.util.UUID;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.AfterEach;
import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;

/** Client tests: a fresh client view of the party, and the client config put back after each test. */
abstract class ClientTestBase extends GameTestBase {
    /**
     * This runs after GameTestBase's constructor, so each test begins with empty party data, a
     * reset crew cache and swim stamina set to 100.
     */
    protected ClientTestBase() {
        ClientPartyData.clear();
        ClientCrewCache.reset();
        SuiSwimStaminaClient.update(100.0F, false, false);
        // togglePreview only flips the state, so it is called only when preview is on.
        if (ClientPartyData.isPreview()) {
            ClientPartyData.togglePreview();
        }
    }

    @AfterEach
    void restoreClientConfig() {
        TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.set(true);
        TeamHighlightsClientConfig.HIGHLIGHT_COLOR.set("#90FF80");
        TeamHighlightsClientConfig.MAX_DISTANCE.set(96.0D);
        TeamHighlightsClientConfig.MARINE_BOUNTY_HUNTER_ALLIES.set(true);
        TeamHighlightsClientConfig.CREW_REFRESH_SECONDS.set(15);
        TeamHighlightsClientConfig.PARTY_HUD_ENABLED.set(true);
        TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.set("TOP_RIGHT");
        TeamHighlightsClientConfig.PARTY_HUD_SCALE.set(1.5D);
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.set(true);
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.set(true);
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.set(true);
        // save writes the restored values, so one test's config changes do not carry into the next
        // through the file.
        TeamHighlightsClientConfig.save();
        game.client().f_91066_.f_92062_ = false;
    }

    protected static void faction(ServerPlayer player, IEntityStats.Faction faction) {
        EntityStatsCapability.get(player).orElseThrow().setFaction(faction);
    }

    protected static Crew crew(String name, ServerPlayer captain, ServerPlayer... members) {
        // The captain is added with the flag true, and each other member with false.
        Crew crew = new Crew(name).addMember(captain.m_20148_(), captain.m_36316_().getName(), true);
        for (ServerPlayer member : members) {
            crew.addMember(member.m_20148_(), member.m_36316_().getName(), false);
        }
        FactionsWorldData.get().addCrew(crew);
        return crew;
    }

    /** How the player appears on this game's client. */
    protected Player onClient(ServerPlayer player) {
        return game.client().f_91073_.m_46003_(player.m_20148_());
    }

    protected List<String> hudTexts() {
        // Drawn entries with colour -1 are left out; the rest are the HUD's texts in the order
        // they were drawn.
        return game.client().render().drawn().stream().filter(drawn -> drawn.color() != -1).map(GuiGraphics.Drawn::what).toList();
    }

    protected static UUID offlineId(String name) {
        // This builds a name-based UUID, so the same name always gives the same id for a player
        // who never joins.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }
}
