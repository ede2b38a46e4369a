// Stand-in for Mojang's PoseStack: a stack of 2D translate/scale transforms for GUI drawing; it belongs
// to the GuiGraphics that draws with it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.gui.GuiGraphics;

public final class PoseStack {
    private final GuiGraphics graphics;
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack(GuiGraphics graphics) {
        this.graphics = graphics;
        stack.push(new float[]{0F, 0F, 1F, 1F});
    }

    public GuiGraphics graphics() {
        return graphics;
    }

    public void m_85836_() {
        stack.push(stack.peek().clone());
    }

    public void m_85849_() {
        stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[0] += x * pose[2];
        pose[1] += y * pose[3];
    }

    public void m_85841_(float x, float y, float z) {
        float[] pose = stack.peek();
        pose[2] *= x;
        pose[3] *= y;
    }

    /** A GUI point in screen coordinates under the current transform. */
    public float[] apply(float x, float y) {
        float[] pose = stack.peek();
        return new float[]{pose[0] + x * pose[2], pose[1] + y * pose[3]};
    }

    public float scale() {
        return stack.peek()[2];
    }
}
