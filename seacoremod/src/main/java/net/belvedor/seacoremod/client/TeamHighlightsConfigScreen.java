/*
 * Shows a settings screen of stacked buttons that toggle or cycle highlight and party HUD options.
 * Each press flips or advances one value in TeamHighlightsClientConfig, saves the file at once,
 * then relabels only that button from the new value. The preview button instead toggles
 * ClientPartyData's preview mode and writes nothing to the config. Closing hands control back to
 * the screen that opened this one.
 */
package net.belvedor.seacoremod.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TeamHighlightsConfigScreen extends Screen {
    /**
     * Array order is the cycle order for the HUD position button, with the last entry wrapping
     * back to the first.
     */
    private static final String[] ANCHORS = {"TOP_LEFT", "TOP_RIGHT", "BOTTOM_LEFT", "BOTTOM_RIGHT"};

    private final Screen parent;

    public TeamHighlightsConfigScreen(Screen parent) {
        super(Component.m_237113_("BelveDor Team Highlights & Party HUD"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Buttons are centered and stacked from a quarter of the screen height, 24 apart, so the
        // 20-high buttons leave 4 between rows. On a 240-high screen the first row sits at y=60
        // and the seventh at 204.
        int buttonWidth = 220;
        int x = this.f_96543_ / 2 - buttonWidth / 2;
        int y = this.f_96544_ / 4;
        int gap = 24;

        // Each toggle reads the stored value again instead of trusting its label, so a change made
        // by a key binding while this screen is open is still flipped correctly.
        m_142416_(button(x, y, buttonWidth, toggleLabel("Teammate highlights", TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get()), button -> {
            boolean value = !TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get();
            TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.set(value);
            save();
            button.m_93666_(toggleLabel("Teammate highlights", value));
        }));

        m_142416_(button(x, y + gap, buttonWidth, toggleLabel("Party HUD", TeamHighlightsClientConfig.PARTY_HUD_ENABLED.get()), button -> {
            boolean value = !TeamHighlightsClientConfig.PARTY_HUD_ENABLED.get();
            TeamHighlightsClientConfig.PARTY_HUD_ENABLED.set(value);
            save();
            button.m_93666_(toggleLabel("Party HUD", value));
        }));

        // The stored text is upper-cased before matching, so top_right advances to BOTTOM_LEFT;
        // the label is rebuilt after the set so it shows the new value.
        m_142416_(button(x, y + gap * 2, buttonWidth, anchorLabel(), button -> {
            TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.set(nextAnchor(TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.get()));
            save();
            button.m_93666_(anchorLabel());
        }));

        m_142416_(button(x, y + gap * 3, buttonWidth, toggleLabel("Haki bar", TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.get()), button -> {
            boolean value = !TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.get();
            TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.set(value);
            save();
            button.m_93666_(toggleLabel("Haki bar", value));
        }));

        m_142416_(button(x, y + gap * 4, buttonWidth, toggleLabel("Show own row", TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.get()), button -> {
            boolean value = !TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.get();
            TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.set(value);
            save();
            button.m_93666_(toggleLabel("Show own row", value));
        }));

        m_142416_(button(x, y + gap * 5, buttonWidth, toggleLabel("Show offline", TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.get()), button -> {
            boolean value = !TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.get();
            TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.set(value);
            save();
            button.m_93666_(toggleLabel("Show offline", value));
        }));

        // From the default 1.5 this moves to 1.75; from 3.0 it wraps to 0.75.
        m_142416_(button(x, y + gap * 6, buttonWidth, scaleLabel(), button -> {
            TeamHighlightsClientConfig.PARTY_HUD_SCALE.set(nextScale(TeamHighlightsClientConfig.PARTY_HUD_SCALE.get()));
            save();
            button.m_93666_(scaleLabel());
        }));

        // Preview state lives in ClientPartyData, so there is no save call; the extra 8 and 16
        // pixels set the preview and Done buttons apart from the option rows.
        m_142416_(button(x, y + gap * 7 + 8, buttonWidth, previewLabel(), button -> {
            ClientPartyData.togglePreview();
            button.m_93666_(previewLabel());
        }));

        m_142416_(button(x, y + gap * 8 + 16, buttonWidth, Component.m_237113_("Done"), button -> this.m_7379_()));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the title 24 above the first row, then the widgets
        // through super so they sit on top.
        this.m_280273_(graphics);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 4 - 24, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    private static Button button(int x, int y, int width, Component label, Button.OnPress onPress) {
        // Every button is 20 high; only position and width vary.
        return Button.m_253074_(label, onPress).m_252987_(x, y, width, 20).m_253136_();
    }

    private static Component toggleLabel(String name, boolean value) {
        return Component.m_237113_(name + ": " + (value ? "ON" : "OFF"));
    }

    private static Component anchorLabel() {
        return Component.m_237113_("HUD position: " + TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.get());
    }

    private static Component previewLabel() {
        return toggleLabel("Preview HUD (fake crew)", ClientPartyData.isPreview());
    }

    private static Component scaleLabel() {
        return Component.m_237113_(String.format(Locale.ROOT, "HUD size: %.2fx", TeamHighlightsClientConfig.PARTY_HUD_SCALE.get()));
    }

    /**
     * Returns the first step that exceeds current by more than 0.001, which absorbs rounding in
     * the stored double. For example, 1.1 moves to 1.25, and anything from about 3.0 up wraps to
     * 0.75.
     */
    private static double nextScale(double current) {
        double[] steps = {0.75D, 1.0D, 1.25D, 1.5D, 1.75D, 2.0D, 2.5D, 3.0D};
        for (double step : steps) {
            if (step > current + 0.001D) {
                return step;
            }
        }
        return steps[0];
    }

    private static String nextAnchor(String current) {
        // Null becomes empty, and any unknown text falls through to TOP_LEFT; BOTTOM_RIGHT wraps
        // to TOP_LEFT through the modulo.
        String normalized = current == null ? "" : current.toUpperCase(Locale.ROOT);
        for (int i = 0; i < ANCHORS.length; i++) {
            if (ANCHORS[i].equals(normalized)) {
                return ANCHORS[(i + 1) % ANCHORS.length];
            }
        }
        return ANCHORS[0];
    }

    private static void save() {
        TeamHighlightsClientConfig.save();
    }
}
