/*
 * Defines four key bindings: H toggles highlights, J toggles the party HUD, and the left and right
 * arrows page the HUD. register adds them to the client, and handleClientTick polls them on each
 * tick. The toggles flip a config value through HighlightToggleState, save it, and show an
 * action-bar message. The page keys move PartyHudOverlay only while a player exists, no screen is
 * open, the HUD is enabled and there is more than one page.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;

import org.lwjgl.glfw.GLFW;

public final class ClientKeybinds {
    private static final String CATEGORY = "key.categories.belvedor";
    private static final KeyBinding TOGGLE_HIGHLIGHTS = new KeyBinding(
            "key.belvedor.toggle_highlights",
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY);
    private static final KeyBinding TOGGLE_PARTY_HUD = new KeyBinding(
            "key.belvedor.toggle_party_hud",
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            CATEGORY);
    private static final KeyBinding PARTY_HUD_PREVIOUS_PAGE = new KeyBinding(
            "key.belvedor.party_hud_previous_page",
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT,
            CATEGORY);
    private static final KeyBinding PARTY_HUD_NEXT_PAGE = new KeyBinding(
            "key.belvedor.party_hud_next_page",
            InputMappings.Type.KEYSYM,
            GLFW.GLFW_KEY_RIGHT,
            CATEGORY);

    private ClientKeybinds() {
    }

    public static void register() {
        ClientRegistry.registerKeyBinding(TOGGLE_HIGHLIGHTS);
        ClientRegistry.registerKeyBinding(TOGGLE_PARTY_HUD);
        ClientRegistry.registerKeyBinding(PARTY_HUD_PREVIOUS_PAGE);
        ClientRegistry.registerKeyBinding(PARTY_HUD_NEXT_PAGE);
    }

    public static void handleClientTick() {
        // Each call consumes one queued press, so the loop handles every press made since the last
        // tick.
        while (TOGGLE_HIGHLIGHTS.func_151468_f()) {
            boolean enabled = HighlightToggleState.nextEnabled(ClientConfig.ENABLED.get());
            ClientConfig.ENABLED.set(enabled);
            // Saving writes the flipped value to the config file so it persists.
            ClientConfig.ENABLED.save();
            sendToggleMessage("MMNM teammate highlights", enabled);
        }

        while (TOGGLE_PARTY_HUD.func_151468_f()) {
            boolean enabled = HighlightToggleState.nextEnabled(ClientConfig.PARTY_HUD_ENABLED.get());
            ClientConfig.PARTY_HUD_ENABLED.set(enabled);
            ClientConfig.PARTY_HUD_ENABLED.save();
            sendToggleMessage("MMNM party HUD", enabled);

            // If enabling the HUD while we have no crew data, the toggle is otherwise
            // silent - explain it. (Disabling, or having data/preview, needs no hint.)
            if (enabled && !ClientPartyData.hasLiveData() && !ClientPartyData.isPreview()) {
                Minecraft minecraft = Minecraft.func_71410_x();
                if (minecraft.field_71439_g != null) {
                    // Passing false shows this hint in chat rather than the action bar.
                    minecraft.field_71439_g.func_146105_b(new StringTextComponent(TextFormatting.GRAY
                            + "No crew data yet - join a pirate crew, or use the Preview button in Mods > Config."), false);
                }
            }
        }

        while (PARTY_HUD_PREVIOUS_PAGE.func_151468_f()) {
            // The page is only changed when paging is allowed, and a message is sent only if the
            // overlay reports that the page moved.
            if (canChangePartyHudPage() && PartyHudOverlay.previousPage()) {
                sendPageMessage();
            }
        }

        while (PARTY_HUD_NEXT_PAGE.func_151468_f()) {
            if (canChangePartyHudPage() && PartyHudOverlay.nextPage()) {
                sendPageMessage();
            }
        }
    }

    private static boolean canChangePartyHudPage() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // field_71462_r is the open screen, so paging is ignored while any GUI is open.
        return minecraft.field_71439_g != null
                && minecraft.field_71462_r == null
                && ClientConfig.PARTY_HUD_ENABLED.get()
                && PartyHudOverlay.getPageCount() > 1;
    }

    private static void sendPageMessage() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }

        minecraft.field_71439_g.func_146105_b(new StringTextComponent(
                TextFormatting.AQUA + "Party HUD page " + (PartyHudOverlay.getPageIndex() + 1) + "/"
                        + PartyHudOverlay.getPageCount()), true);
    }

    private static void sendToggleMessage(String label, boolean enabled) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null) {
            return;
        }

        TextFormatting color = enabled ? TextFormatting.GREEN : TextFormatting.RED;
        String state = enabled ? "enabled" : "disabled";
        // Passing true shows the message on the action bar.
        minecraft.field_71439_g.func_146105_b(new StringTextComponent(color + label + " " + state + "."),
                true);
    }
}
