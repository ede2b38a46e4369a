/*
 * Exercises the client-side team-highlight settings through key presses and the config screen. It
 * then checks the on-screen messages, the button labels, the in-memory config values and the TOML
 * file reloaded from the game directory. Helpers press a key and tick once before reading the
 * newest message, open the screen built by the mod's registered config-screen factory, and list
 * the button labels in order. The label check in the second test shows the defaults: every toggle
 * on, the anchor at TOP_RIGHT and the scale at 1.50x, with preview off.
 */
package net.belvedor.seacoremod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.client.ConfigScreenHandler;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Loader;
import xyz.pixelatedw.mineminenomi.ui.CrewScreen;

/** The H and J keys and the config screen change the settings, save them and say so. */
class KeysAndConfigScreenTest extends ClientTestBase {
    private final Minecraft client;

    /**
     * Joins a player before any test runs, so the key presses and screens act for someone in the
     * world; JUnit builds a fresh instance for each test method.
     */
    KeysAndConfigScreenTest() {
        join("Keys", 0.5D, 0.5D);
        client = game.client();
    }

    private static CommentedFileConfig savedConfig() {
        // Reloads the file from disk on each call, so the asserts see what was actually written
        // and not only the values held in memory.
        CommentedFileConfig config = CommentedFileConfig.of(Loader.gameDir().resolve("config/belvedor-teamhighlights-client.toml"));
        config.load();
        return config;
    }

    private Minecraft.Shown pressAndRead(int key) {
        client.pressKey(key);
        game.tick(1);
        // Reads only the newest message after one tick; when a press shows two messages, the
        // earlier one has to be read by index, as the J test does.
        return client.shownMessages().get(client.shownMessages().size() - 1);
    }

    private static void assertShown(Minecraft.Shown shown, String text, ChatFormatting color, boolean actionBar) {
        assertEquals(text, shown.message().getString());
        // The style is compared with a list holding only the expected colour, so the message must
        // carry that one colour and nothing more.
        assertEquals(List.of(color), ((MutableComponent) shown.message()).getStyle());
        assertEquals(actionBar, shown.actionBar());
    }

    private Screen openConfigScreen(Screen parent) {
        // Looks up the factory the mod registered, builds the screen over the given parent and
        // hands it to the client; orElseThrow fails at once if no factory is registered.
        client.m_91152_(Loader.mod("belvedor").getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(client, parent));
        return client.screen();
    }

    private static List<String> labels(Screen screen) {
        return screen.buttons().stream().map(button -> button.getMessage().getString()).toList();
    }

    @Test
    void hTogglesHighlightsAndJThePartyHudSavingAndSayingSo() {
        // One press of H both shows the red action-bar notice and writes false to the file.
        assertShown(pressAndRead(GLFW.GLFW_KEY_H), "MMNM teammate highlights disabled.", ChatFormatting.RED, true);
        assertFalse(savedConfig().<Boolean>get("highlight.enabled"));
        assertShown(pressAndRead(GLFW.GLFW_KEY_J), "MMNM party HUD disabled.", ChatFormatting.RED, true);
        assertFalse(savedConfig().<Boolean>get("partyHud.enabled"));

        // Turning the HUD back on with no party data shows two messages: first the green enabled
        // notice, then a grey chat hint, which is why the earlier one is read at index before.
        int before = client.shownMessages().size();
        assertShown(pressAndRead(GLFW.GLFW_KEY_J), "No party data yet - join an MMNM crew/faction or use Preview in BelveDor Config.", ChatFormatting.GRAY, false);
        assertShown(client.shownMessages().get(before), "MMNM party HUD enabled.", ChatFormatting.GREEN, true);

        // With preview on there is party data, so the next press turns the HUD off and the one
        // after turns it on, this time with the enabled notice as the newest message.
        ClientPartyData.togglePreview();
        pressAndRead(GLFW.GLFW_KEY_J);
        assertShown(pressAndRead(GLFW.GLFW_KEY_J), "MMNM party HUD enabled.", ChatFormatting.GREEN, true);
    }

    @Test
    void theConfigScreenButtonsChangeAndSaveTheSettingsAndDoneGoesBack() throws IOException {
        // A real parent instance lets Done be checked to return to exactly this object.
        Screen parent = new CrewScreen(null);
        Screen screen = openConfigScreen(parent);
        assertEquals(List.of("Teammate highlights: ON", "Party HUD: ON", "HUD position: TOP_RIGHT", "Haki bar: ON", "Show own row: ON",
                "Show offline: ON", "HUD size: 1.50x", "Preview HUD (fake crew): OFF", "Done"), labels(screen));

        // Presses each button except Done once, in label order: every toggle flips, the anchor
        // steps from TOP_RIGHT to BOTTOM_LEFT, and the scale goes from 1.50x to 1.75x.
        screen.buttons().subList(0, 8).forEach(Button::onPress);

        assertEquals(List.of("Teammate highlights: OFF", "Party HUD: OFF", "HUD position: BOTTOM_LEFT", "Haki bar: OFF", "Show own row: OFF",
                "Show offline: OFF", "HUD size: 1.75x", "Preview HUD (fake crew): ON", "Done"), labels(screen));
        CommentedFileConfig saved = savedConfig();
        assertEquals(List.of(false, false, "BOTTOM_LEFT", false, false, false, 1.75D), List.of(saved.get("highlight.enabled"), saved.get("partyHud.enabled"),
                saved.get("partyHud.anchor"), saved.get("partyHud.showHaki"), saved.get("partyHud.showSelf"), saved.get("partyHud.showOffline"), saved.get("partyHud.scale")));
        // With preview switched on, the party fills with a fixed fake crew of four names.
        assertEquals(List.of("Luffy", "Zoro", "Nami", "Sanji"), ClientPartyData.members().stream().map(member -> member.name()).toList());
        // The screen title is checked through what the client draws when it renders.
        assertTrue(client.render().drawn().stream().anyMatch(drawn -> drawn.what().equals("BelveDor Team Highlights & Party HUD")));

        screen.buttons().get(8).onPress();
        assertSame(parent, client.screen());
    }

    @Test
    void anchorAndScaleCycleRound() {
        Screen screen = openConfigScreen(null);
        Button anchor = screen.buttons().get(2);
        Button scale = screen.buttons().get(6);
        for (String expected : List.of("BOTTOM_LEFT", "BOTTOM_RIGHT", "TOP_LEFT", "TOP_RIGHT")) {
            anchor.onPress();
            // The anchor cycles TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_LEFT and back to
            // TOP_RIGHT.
            assertEquals(expected, TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.get());
        }
        // A value outside the cycle, such as middle, lands on TOP_LEFT on the next press.
        TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.set("middle");
        anchor.onPress();
        assertEquals("TOP_LEFT", TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.get());

        // The scale moves to the next step above its current value: 1.5 and 1.6 both go to 1.75,
        // while 3.0 is above the top step and wraps to 0.75.
        TeamHighlightsClientConfig.PARTY_HUD_SCALE.set(3.0D);
        scale.onPress();
        assertEquals(0.75D, TeamHighlightsClientConfig.PARTY_HUD_SCALE.get());
        TeamHighlightsClientConfig.PARTY_HUD_SCALE.set(1.6D);
        scale.onPress();
        assertEquals(1.75D, TeamHighlightsClientConfig.PARTY_HUD_SCALE.get());
    }
}
