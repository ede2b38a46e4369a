// Stand-in for Minecraft 1.20.1's Button: a labelled button that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    private Component message;
    private final OnPress onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /**
     * Records only the label text, in white, over the button's whole area; the real button also
     * draws its textured background and draws nothing while it is not visible.
     */
    public void render(GuiGraphics graphics) {
        graphics.record(message.getString(), x, y, width, height, 0xFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(message, onPress, x, y, width, height);
        }
    }
}
