// Stand-in for Minecraft 1.20.1's GuiGraphics: records what is drawn, in screen coordinates.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack(this);
    private final List<Drawn> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record(texture.toString(), x, y, width, height, -1);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record(text, x, y, font.m_92895_(text), 8, color);
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        record(string, x - font.m_92895_(string) / 2, y, font.m_92895_(string), 8, color);
    }

    /** Records one drawn texture or text at GUI coordinates under the current pose. */
    public void record(String what, float x, float y, float width, float height, int color) {
        float[] at = pose.apply(x, y);
        drawn.add(new Drawn(what, Math.round(at[0]), Math.round(at[1]), Math.round(width * pose.scale()), Math.round(height * pose.scale()), color));
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /** A texture (its id) or a text, where it landed on screen, its size and text colour (-1 for textures). */
    public record Drawn(String what, int x, int y, int width, int height, int color) {
    }
}
