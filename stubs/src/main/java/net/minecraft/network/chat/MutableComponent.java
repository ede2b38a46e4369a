// Stand-in for Minecraft 1.20.1's MutableComponent: a chat text with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    /**
     * Appends the formatting to a list, where Minecraft merges it into the component's Style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
