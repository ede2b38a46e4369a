/*
 * Turns a configured highlight color string into a 24-bit RGB int. It tries a chat color name
 * first, then six- or eight-digit hex with an optional # or 0x prefix, and returns 0x90FF80 for
 * anything else.
 */
package net.belvedor.seacoremod.client;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public final class TeamHighlightColor {
    private static final int FALLBACK_RGB = 0x90FF80;

    private TeamHighlightColor() {
    }

    public static int parse(String configuredColor, float ignoredAlpha) {
        // Null is treated as empty, which matches no color name and has length zero, so it ends at
        // the fallback.
        String value = configuredColor == null ? "" : configuredColor.trim();
        ChatFormatting named = ChatFormatting.m_126657_(value.toLowerCase(Locale.ROOT));
        if (named != null && named.m_126664_() && named.m_126665_() != null) {
            return named.m_126665_() & 0xFFFFFF;
        }
        if (value.startsWith("#")) {
            value = value.substring(1);
        } else if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }
        try {
            return switch (value.length()) {
                case 6 -> Integer.parseUnsignedInt(value, 16) & 0xFFFFFF;
                // Eight digits are read as AARRGGBB, and the mask drops alpha, so FF90FF80 yields
                // 0x90FF80.
                case 8 -> (int) (Long.parseLong(value, 16) & 0xFFFFFFL);
                default -> FALLBACK_RGB;
            };
        } catch (NumberFormatException e) {
            return FALLBACK_RGB;
        }
    }
}
