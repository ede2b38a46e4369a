/*
 * Drives the highlight and crew-cache logic through a real server and client. Factions and crews
 * are set on the server. The tests then read the glowing tag and glow colour of the mate's client
 * copy, parse colour strings, and count the crew screen answers the server sends. The viewer joins
 * first, so it is the client's player, and the mate stands 3 blocks away.
 */
package net.belvedor.seacoremod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats.Faction;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.packets.client.ui.COpenCrewScreenPacket;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenCrewScreenPacket;
import xyz.pixelatedw.mineminenomi.ui.CrewScreen;

/** Allies glow on the client in the configured colour; a pirate client keeps its crew fresh silently. */
class HighlightsTest extends ClientTestBase {
    private final ServerPlayer viewer = join("Viewer", 0.5D, 0.5D);
    private final ServerPlayer mate = join("Mate", 3.5D, 0.5D);

    private long crewAnswers() {
        // Counts every SOpenCrewScreenPacket sent to the viewer, silent or not.
        return viewer.f_8906_.getSent().stream().filter(SOpenCrewScreenPacket.class::isInstance).count();
    }

    /** The client ticking on while the server does not answer. */
    private void clientTicks(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            game.client().tick();
        }
    }

    private boolean glows(Faction viewerFaction, Faction targetFaction) {
        faction(viewer, viewerFaction);
        faction(mate, targetFaction);
        game.tick(1);
        return onClient(mate).hasGlowingTag();
    }

    @Test
    void crewmatesInReachGlowInTheConfiguredColourUntilTheyNoLongerQualify() {
        ServerPlayer rival = join("Rival", 5.5D, 0.5D);
        ServerPlayer farMate = join("FarMate", 20.5D, 0.5D);
        crew("Red Hair Pirates", viewer, mate, farMate);
        crew("Buggy Pirates", rival);
        for (ServerPlayer player : new ServerPlayer[]{viewer, mate, rival, farMate}) {
            faction(player, Faction.PIRATE);
        }
        // A reach of 10 keeps Mate at 3 blocks and Rival at 5 inside it but puts FarMate at 20
        // outside, so FarMate stays dark despite sharing the crew.
        TeamHighlightsClientConfig.MAX_DISTANCE.set(10.0D);
        TeamHighlightsClientConfig.HIGHLIGHT_COLOR.set("#FF3300");
        game.tick(2);

        assertTrue(onClient(mate).hasGlowingTag());
        assertEquals(0xFF3300, onClient(mate).m_19876_());
        assertFalse(onClient(rival).hasGlowingTag() || onClient(farMate).hasGlowingTag());
        // The rival gets 0xFFFFFF, the colour m_19876_ returns when no override applies.
        assertEquals(0xFFFFFF, onClient(rival).m_19876_());

        faction(mate, Faction.MARINE);
        game.tick(1);
        assertFalse(onClient(mate).hasGlowingTag());
    }

    @Test
    void highlightRulesPerFactionPair() {
        assertTrue(glows(Faction.MARINE, Faction.MARINE));
        assertTrue(glows(Faction.MARINE, Faction.BOUNTY_HUNTER));
        assertTrue(glows(Faction.BOUNTY_HUNTER, Faction.MARINE));
        assertTrue(glows(Faction.REVOLUTIONARY, Faction.REVOLUTIONARY));
        assertFalse(glows(Faction.REVOLUTIONARY, Faction.MARINE));
        assertFalse(glows(Faction.CIVILIAN, Faction.CIVILIAN));
        assertFalse(glows(Faction.BANDIT, Faction.BANDIT));
        assertFalse(glows(Faction.PIRATE, Faction.MARINE));
        // Two pirates glow only through a crew the client knows, and no crew exists in this test.
        assertFalse(glows(Faction.PIRATE, Faction.PIRATE), "no known crew");
        assertFalse(glows(Faction.NONE, Faction.NONE));
        // With the allies flag off, a Marine and a Bounty Hunter stop glowing for each other, yet
        // two Bounty Hunters still do.
        TeamHighlightsClientConfig.MARINE_BOUNTY_HUNTER_ALLIES.set(false);
        assertFalse(glows(Faction.MARINE, Faction.BOUNTY_HUNTER));
        assertTrue(glows(Faction.BOUNTY_HUNTER, Faction.BOUNTY_HUNTER));
        TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.set(false);
        assertFalse(glows(Faction.MARINE, Faction.MARINE));
        assertEquals(-1, PartyHudAndHighlights.glowColorFor(onClient(mate)));
    }

    @Test
    void colourParsing() {
        // Named colours are trimmed and matched regardless of case, and an eight-digit #AARRGGBB
        // drops its alpha byte, so #80FF0000 gives 0xFF0000.
        assertEquals(0xFFAA00, TeamHighlightColor.parse(" Gold ", 1.0F));
        assertEquals(0x123456, TeamHighlightColor.parse("#123456", 1.0F));
        assertEquals(0xFF0000, TeamHighlightColor.parse("#80FF0000", 1.0F));
        assertEquals(0xABCDEF, TeamHighlightColor.parse("0xABCDEF", 1.0F));
        // An unknown name, a short hex, bad digits and null all fall back to 0x90FF80, the default
        // colour restored after each test.
        for (String fallback : new String[]{"bold", "#12345", "zzzzzz", null}) {
            assertEquals(0x90FF80, TeamHighlightColor.parse(fallback, 1.0F));
        }
    }

    /** The viewer captains a pirate crew with the mate, refreshed every 3 seconds, and has had its first answer. */
    private void captainCrew(String name) {
        crew(name, viewer, mate);
        faction(viewer, Faction.PIRATE);
        TeamHighlightsClientConfig.CREW_REFRESH_SECONDS.set(3);
        game.tick(2);
    }

    @Test
    void aPirateClientAsksForItsCrewSilentlyAndAgainEachRefresh() {
        captainCrew("Heart Pirates");

        // The key is the crew name lower-cased, with the space turned into an underscore.
        assertEquals("heart_pirates", ClientCrewCache.crewKeyFor(mate));
        assertNull(game.client().screen(), "the silent answer opens no screen");
        game.tick(60);
        // A refresh of 3 seconds is 60 ticks, so 60 more ticks bring exactly one more answer, for
        // 2 in all.
        assertEquals(2, crewAnswers());

        ModNetwork.sendToServer(new COpenCrewScreenPacket());
        game.tick(1);
        assertInstanceOf(CrewScreen.class, game.client().screen());
    }

    @Test
    void aCrewRequestLeftUnansweredFor100TicksDropsTheCrew() {
        captainCrew("Kid Pirates");
        // Only the client ticks, so the request sent at tick 60 gets no answer; at tick 150 it is
        // 90 ticks old and the crew is still kept.
        clientTicks(150);
        assertEquals("kid_pirates", ClientCrewCache.crewKeyFor(mate), "the request after 60 ticks is still pending");
        // Ten more ticks reach 160, which is 100 ticks after the request, so the crew is dropped
        // and the key becomes empty.
        clientTicks(10);

        assertEquals("", ClientCrewCache.crewKeyFor(mate));
    }
}
