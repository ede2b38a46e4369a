/*
 * Checks the party data the server sends and the HUD the client draws from it. The fields join a
 * captain and a mate into one crew that also holds an offline member, and put both players in the
 * pirate faction. The mate gets 13 health, 2 absorption and 30 of 100 haki overuse, so every row,
 * bar and label has a known value. Helpers pull PartyUpdatePacket messages out of a player's sent
 * payloads and filter the client's draws by texture file name. Each test ticks ten times first, so
 * one update has gone out.
 */
package net.belvedor.seacoremod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.network.PartyMemberData;
import net.belvedor.seacoremod.network.PartyUpdatePacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.data.entity.haki.HakiCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;

/** The server sends each player their crew or faction, and the client draws it as the party HUD. */
class PartyHudTest extends ClientTestBase {
    /**
     * Field initialisers run before the constructor body, so both players exist by the time the
     * crew is built.
     */
    private final ServerPlayer captain = join("Captain", 0.5D, 0.5D);
    private final ServerPlayer mate = join("Mate", 3.5D, 0.5D);

    PartyHudTest() {
        crew("Straw Hats", captain, mate).addMember(offlineId("Usopp"), "Usopp", false);
        faction(captain, IEntityStats.Faction.PIRATE);
        faction(mate, IEntityStats.Faction.PIRATE);
        mate.setHealth(13.0F);
        mate.setAbsorptionAmount(2.0F);
        HakiCapability.get(mate).orElseThrow().setHakiOveruse(30.0F);
        HakiCapability.get(mate).orElseThrow().setMaxOveruse(100.0F);
    }

    private static List<PartyUpdatePacket> partyPackets(ServerPlayer player) {
        return player.f_8906_.getSent().stream()
                .filter(SimpleChannel.Payload.class::isInstance)
                .map(payload -> ((SimpleChannel.Payload<?>) payload).message())
                .filter(PartyUpdatePacket.class::isInstance).map(PartyUpdatePacket.class::cast).toList();
    }

    private List<GuiGraphics.Drawn> drawn(String texture) {
        // Matches on the end of the path, so for example leader picks only draws of a file ending
        // in /leader.png.
        return game.client().render().drawn().stream().filter(drawn -> drawn.what().endsWith("/" + texture + ".png")).toList();
    }

    @Test
    void crewsAndFactionsReachTheirMembersEveryTenTicksAndGoStale() throws InterruptedException {
        ServerPlayer marine = join("Marine", -3.5D, 0.5D);
        ServerPlayer civilian = join("Civilian", -6.5D, 0.5D);
        faction(marine, IEntityStats.Faction.MARINE);
        faction(civilian, IEntityStats.Faction.CIVILIAN);
        // Ten ticks is one update period. By then the Marine has a one-member Marines group and
        // the civilian has been sent no party packet at all.
        game.tick(10);

        assertEquals("Straw Hats", ClientPartyData.groupName());
        List<PartyMemberData> members = ClientPartyData.members();
        assertEquals(List.of(captain.m_20148_(), mate.m_20148_(), offlineId("Usopp")), members.stream().map(PartyMemberData::uuid).toList());
        assertTrue(members.get(0).captain() && members.get(0).online());
        // The mate's row reads: online, not captain, health 13 of 20, absorption 2, haki 30 of
        // 100.
        assertEquals(new PartyMemberData(mate.m_20148_(), mate.m_36316_().getName(), true, false, 13.0F, 20.0F, 2.0F, 30.0F, 100.0F), members.get(1));
        assertFalse(members.get(2).online());
        assertEquals(members, partyPackets(mate).get(0).members());
        assertEquals(List.of(new PartyUpdatePacket("Marines", List.of(new PartyMemberData(marine.m_20148_(), marine.m_36316_().getName(),
                true, false, 20.0F, 20.0F, 0.0F, 0.0F, 0.0F)))), partyPackets(marine));
        assertEquals(List.of(), partyPackets(civilian));

        // Staleness is measured in wall-clock time, so the test sleeps for 5.1 seconds instead of
        // ticking; after that, members reads as empty.
        Thread.sleep(5100L);
        assertTrue(ClientPartyData.isStale());
        assertEquals(List.of(), ClientPartyData.members());
    }

    @Test
    void theHudDrawsARowPerMemberWithBarsTextsAndTheLeaderIcon() {
        game.tick(10);

        // Each row gives its value text before the name, and the offline member shows offline in
        // place of health.
        assertEquals(List.of("20/20", captain.m_36316_().getName(), "13/20", mate.m_36316_().getName(), "offline", "Usopp"), hudTexts());
        assertEquals(1, drawn("leader").size());
        // The health fill tracks the health share: 116 for the full captain and 75 for the mate at
        // 13 of 20. The offline row draws no health fill.
        assertEquals(List.of(116, 75), drawn("bar_fill_health").stream().map(GuiGraphics.Drawn::width).toList());
        // Only the mate draws absorption and haki fills, since only the mate has absorption and
        // haki overuse set.
        assertEquals(List.of(12), drawn("bar_fill_absorption").stream().map(GuiGraphics.Drawn::width).toList());
        assertEquals(List.of(81), drawn("bar_fill_haki").stream().map(GuiGraphics.Drawn::width).toList());
        GuiGraphics.Drawn top = drawn("background").get(0);
        // At the default 1.5x top-right anchor, the right edge sits 6 pixels in from a 427-wide
        // screen, within one pixel.
        assertEquals(427 - 6, top.x() + top.width(), 1, "top right, 4 px in at 1.5x");
        assertEquals(6, top.y(), 1);
    }

    @Test
    void theHudFollowsItsAnchorScaleAndRowSettings() {
        game.tick(10);
        // Settings are read at draw time, so changes made after the packet show on the next render
        // that drawn triggers.
        TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.set("BOTTOM_LEFT");
        TeamHighlightsClientConfig.PARTY_HUD_SCALE.set(1.0D);
        List<GuiGraphics.Drawn> rows = drawn("background");
        // At 1x bottom-left, the first row starts at x 13 and the third row ends 4 pixels above
        // the bottom of a 240-high screen.
        assertEquals(13, rows.get(0).x());
        assertEquals(240 - 4, rows.get(2).y() + rows.get(2).height());

        // Hiding self, offline and haki leaves only the mate's health text and name, with no haki
        // outline drawn.
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.set(false);
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.set(false);
        TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.set(false);
        assertEquals(List.of("13/20", mate.m_36316_().getName()), hudTexts());
        assertEquals(List.of(), drawn("bar_outline_haki"));

        // With f_92062_ set to true nothing is drawn at all; turning the HUD off has the same
        // result.
        game.client().f_91066_.f_92062_ = true;
        assertEquals(List.of(), game.client().render().drawn());
        game.client().f_91066_.f_92062_ = false;
        TeamHighlightsClientConfig.PARTY_HUD_ENABLED.set(false);
        assertEquals(List.of(), game.client().render().drawn());
    }

    @Test
    void loggingOutClearsThePartyTheCrewCacheAndTheHighlights() {
        game.tick(10);
        // After one update the mate carries the glowing tag on the client, so there is a highlight
        // for the logout below to clear.
        assertTrue(onClient(mate).hasGlowingTag());

        // After the captain leaves, the party name and members are empty, the mate's crew key is
        // empty, and the glow colour reads -1.
        game.leave(captain);

        assertEquals("", ClientPartyData.groupName());
        assertEquals(List.of(), ClientPartyData.members());
        assertEquals("", ClientCrewCache.crewKeyFor(mate));
        assertEquals(-1, PartyHudAndHighlights.glowColorFor(mate));
    }
}
