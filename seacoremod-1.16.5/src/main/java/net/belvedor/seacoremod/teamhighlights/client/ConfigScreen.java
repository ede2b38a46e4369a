/*
 * Builds a settings screen for the teammate highlight and party HUD options held in ClientConfig.
 * The setup method lays out one column of 220-wide buttons starting a quarter of the way down the
 * screen. Each button's handler reads the stored value, writes the next value, saves it at once,
 * and passes a label rebuilt by the static helpers back to the button. The close override returns
 * control to the screen given to the constructor.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;

public final class ConfigScreen extends Screen {

    /**
     * Cycle order used by nextAnchor: the anchor button steps through these strings in this order
     * and wraps from BOTTOM_RIGHT back to TOP_LEFT.
     */
    private static final String[] ANCHORS = {"TOP_LEFT", "TOP_RIGHT", "BOTTOM_LEFT", "BOTTOM_RIGHT"};

    /**
     * Screen restored by func_231175_as__ when this one closes.
     */
    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(new StringTextComponent("MMNM Team HUD Settings"));
        this.parent = parent;
    }

    @Override
    protected void func_231160_c_() {
        // The column is centred: x places its left edge half the width left of the middle, so a
        // 520-wide screen gives x = 260 - 110 = 150. Rows are 24 apart, leaving a 4-pixel gap
        // between 20-high buttons.
        int w = 220;
        int x = this.field_230708_k_ / 2 - w / 2;
        int y = this.field_230709_l_ / 4;
        int gap = 24;

        this.func_230480_a_(new Button(x, y, w, 20, label("Teammate highlights", ClientConfig.ENABLED.get()), b -> {
            // The new value comes from the stored value rather than from the label, and it is
            // saved immediately, so no separate apply step exists.
            boolean v = !ClientConfig.ENABLED.get();
            ClientConfig.ENABLED.set(v);
            ClientConfig.ENABLED.save();
            b.func_238482_a_(label("Teammate highlights", v));
        }));

        this.func_230480_a_(new Button(x, y + gap, w, 20, label("Party HUD", ClientConfig.PARTY_HUD_ENABLED.get()), b -> {
            boolean v = !ClientConfig.PARTY_HUD_ENABLED.get();
            ClientConfig.PARTY_HUD_ENABLED.set(v);
            ClientConfig.PARTY_HUD_ENABLED.save();
            b.func_238482_a_(label("Party HUD", v));
        }));

        this.func_230480_a_(new Button(x, y + gap * 2, w, 20, anchorLabel(), b -> {
            // nextAnchor normalises case and unknown strings, so a lower-case or misspelled anchor
            // in the config becomes a valid one on the first click.
            ClientConfig.PARTY_HUD_ANCHOR.set(nextAnchor(ClientConfig.PARTY_HUD_ANCHOR.get()));
            ClientConfig.PARTY_HUD_ANCHOR.save();
            b.func_238482_a_(anchorLabel());
        }));

        this.func_230480_a_(new Button(x, y + gap * 3, w, 20, label("Haki bar", ClientConfig.PARTY_HUD_SHOW_HAKI.get()), b -> {
            boolean v = !ClientConfig.PARTY_HUD_SHOW_HAKI.get();
            ClientConfig.PARTY_HUD_SHOW_HAKI.set(v);
            ClientConfig.PARTY_HUD_SHOW_HAKI.save();
            b.func_238482_a_(label("Haki bar", v));
        }));

        this.func_230480_a_(new Button(x, y + gap * 4, w, 20, label("Show own row", ClientConfig.PARTY_HUD_SHOW_SELF.get()), b -> {
            boolean v = !ClientConfig.PARTY_HUD_SHOW_SELF.get();
            ClientConfig.PARTY_HUD_SHOW_SELF.set(v);
            ClientConfig.PARTY_HUD_SHOW_SELF.save();
            b.func_238482_a_(label("Show own row", v));
        }));

        this.func_230480_a_(new Button(x, y + gap * 5, w, 20, label("Show offline", ClientConfig.PARTY_HUD_SHOW_OFFLINE.get()), b -> {
            boolean v = !ClientConfig.PARTY_HUD_SHOW_OFFLINE.get();
            ClientConfig.PARTY_HUD_SHOW_OFFLINE.set(v);
            ClientConfig.PARTY_HUD_SHOW_OFFLINE.save();
            b.func_238482_a_(label("Show offline", v));
        }));

        this.func_230480_a_(new Button(x, y + gap * 6, w, 20, scaleLabel(), b -> {
            // nextScale picks the first step above the stored value, so an off-list value such as
            // 1.1 jumps to 1.25 instead of being rejected.
            ClientConfig.PARTY_HUD_SCALE.set(nextScale(ClientConfig.PARTY_HUD_SCALE.get()));
            ClientConfig.PARTY_HUD_SCALE.save();
            b.func_238482_a_(scaleLabel());
        }));

        // The extra 8 and 16 offsets set Preview and Done apart from the config rows. The preview
        // toggle lives in ClientPartyData and is not saved to ClientConfig here.
        this.func_230480_a_(new Button(x, y + gap * 7 + 8, w, 20, previewLabel(), b -> {
            boolean on = ClientPartyData.togglePreview();
            b.func_238482_a_(previewLabel());
            // The chat notice goes out only when the preview has just turned on. The two null
            // checks make the click do nothing further when there is no client player.
            if (on && this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
                this.field_230706_i_.field_71439_g.func_146105_b(new StringTextComponent(
                        TextFormatting.YELLOW + "Preview HUD on - close this screen to see it."), false);
            }
        }));

        this.func_230480_a_(new Button(x, y + gap * 8 + 16, w, 20, new StringTextComponent("Done"), b -> this.func_231175_as__()));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrix);
        // The title is centred 24 above the first button row, which sits at a quarter of the
        // screen height.
        func_238472_a_(matrix, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2,
                this.field_230709_l_ / 4 - 24, 0xFFFFFF);
        super.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_231175_as__() {
        // Returns to the parent screen rather than to the game. The parent stored by the
        // constructor is passed on as is.
        this.field_230706_i_.func_147108_a(this.parent);
    }

    private static StringTextComponent label(String name, boolean on) {
        // The colour code sits inside the string, so only the ON or OFF word turns green or red,
        // while the name keeps the button's own colour.
        String state = on ? TextFormatting.GREEN + "ON" : TextFormatting.RED + "OFF";
        return new StringTextComponent(name + ": " + state);
    }

    private static StringTextComponent anchorLabel() {
        return new StringTextComponent("HUD position: " + ClientConfig.PARTY_HUD_ANCHOR.get());
    }

    private static StringTextComponent previewLabel() {
        return label("Preview HUD (fake crew)", ClientPartyData.isPreview());
    }

    private static StringTextComponent scaleLabel() {
        // Locale.ROOT keeps a dot as the decimal mark in every locale, so 1.25 shows as "HUD size:
        // 1.25x".
        return new StringTextComponent(String.format(Locale.ROOT, "HUD size: %.2fx", ClientConfig.PARTY_HUD_SCALE.get()));
    }

    /**
     * Cycles the HUD scale through a fixed set of steps, wrapping back to the smallest.
     */
    private static double nextScale(double current) {
        // Adding 0.001 treats a value just under a step, such as 1.2499, as that step, so the next
        // pick is 1.5 rather than 1.25. Any value at or above 3.0 finds no larger step.
        double[] steps = {0.75, 1.0, 1.25, 1.5, 1.75, 2.0, 2.5, 3.0};
        for (double step : steps) {
            if (step > current + 0.001) {
                return step;
            }
        }
        return steps[0];
    }

    private static String nextAnchor(String current) {
        // Null becomes empty and case is ignored, so null or unknown anchors fall through to
        // TOP_LEFT. For example, "top_right" matches TOP_RIGHT and yields BOTTOM_LEFT.
        String c = current == null ? "" : current.toUpperCase(Locale.ROOT);
        for (int i = 0; i < ANCHORS.length; i++) {
            if (ANCHORS[i].equals(c)) {
                return ANCHORS[(i + 1) % ANCHORS.length];
            }
        }
        return ANCHORS[0];
    }

    /**
     * Builds a new screen on each call and keeps only parent.
     */
    public static Screen create(Minecraft minecraft, Screen parent) {
        return new ConfigScreen(parent);
    }
}
