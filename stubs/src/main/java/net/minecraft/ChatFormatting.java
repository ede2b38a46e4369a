// Stand-in for Minecraft 1.20.1's ChatFormatting: the sixteen chat colours and the text formats.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLACK(0x000000),
    DARK_BLUE(0x0000AA),
    DARK_GREEN(0x00AA00),
    DARK_AQUA(0x00AAAA),
    DARK_RED(0xAA0000),
    DARK_PURPLE(0xAA00AA),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    OBFUSCATED(null),
    BOLD(null),
    STRIKETHROUGH(null),
    UNDERLINE(null),
    ITALIC(null),
    RESET(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    /**
     * This stub matches only the exact lowercase enum name, while Minecraft first lowercases the
     * argument and strips non-letters.
     */
    public static ChatFormatting m_126657_(String name) {
        for (ChatFormatting format : values()) {
            if (format.name().toLowerCase(Locale.ROOT).equals(name)) {
                return format;
            }
        }
        return null;
    }

    public boolean m_126664_() {
        return color != null;
    }

    public Integer m_126665_() {
        return color;
    }
}
