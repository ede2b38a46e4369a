/*
 * Declares two key bindings, H for teammate highlights and J for the party HUD. When
 * handleClientTick runs, it drains their queued presses; each press flips the matching config
 * flag, saves it and posts a colored enabled or disabled notice.
 */
package net.belvedor.seacoremod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class TeamHighlightsKeyMappings {
    public static final KeyMapping TOGGLE_HIGHLIGHTS = new KeyMapping(
            "key.belvedor.toggle_highlights",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.belvedor.team_highlights"
    );

    public static final KeyMapping TOGGLE_PARTY_HUD = new KeyMapping(
            "key.belvedor.toggle_party_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            "key.categories.belvedor.team_highlights"
    );

    private TeamHighlightsKeyMappings() {
    }

    public static void handleClientTick() {
        // Loops until the queued presses are used up, so two presses between ticks flip the flag
        // twice and leave it where it started.
        while (TOGGLE_HIGHLIGHTS.m_90859_()) {
            boolean value = !TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get();
            TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.set(value);
            TeamHighlightsClientConfig.save();
            sendToggleMessage("MMNM teammate highlights", value);
        }

        while (TOGGLE_PARTY_HUD.m_90859_()) {
            boolean value = !TeamHighlightsClientConfig.PARTY_HUD_ENABLED.get();
            TeamHighlightsClientConfig.PARTY_HUD_ENABLED.set(value);
            TeamHighlightsClientConfig.save();
            sendToggleMessage("MMNM party HUD", value);
            // When the HUD is turned on with neither live nor preview data, a gray hint is posted.
            // It is sent with false, unlike the toggle notice, which is sent with true.
            if (value && !ClientPartyData.hasLiveData() && !ClientPartyData.isPreview()) {
                Minecraft minecraft = Minecraft.m_91087_();
                if (minecraft.f_91074_ != null) {
                    minecraft.f_91074_.m_5661_(Component.m_237113_(
                            "No party data yet - join an MMNM crew/faction or use Preview in BelveDor Config.").m_130940_(ChatFormatting.GRAY), false);
                }
            }
        }
    }

    private static void sendToggleMessage(String name, boolean enabled) {
        Minecraft minecraft = Minecraft.m_91087_();
        // With no local player the notice is dropped, but the flag has already been changed and
        // saved by then.
        if (minecraft.f_91074_ == null) {
            return;
        }
        minecraft.f_91074_.m_5661_(Component.m_237113_(name + " " + (enabled ? "enabled" : "disabled") + ".").m_130940_(enabled ? ChatFormatting.GREEN : ChatFormatting.RED), true);
    }
}
