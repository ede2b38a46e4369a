// Stand-in for Mine Mine no Mi's RendererHelper: draws an ability icon and bordered text into the GUI record.
package xyz.pixelatedw.mineminenomi.api.helpers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class RendererHelper {
    private RendererHelper() {
    }

    public static void drawIcon(ResourceLocation icon, PoseStack pose, float x, float y, float z, float width, float height) {
        pose.graphics().record(icon.toString(), x, y, width, height, -1);
    }

    public static void drawStringWithBorder(Font font, GuiGraphics graphics, String text, int x, int y, int color) {
        graphics.m_280056_(font, text, x, y, color, false);
    }
}
