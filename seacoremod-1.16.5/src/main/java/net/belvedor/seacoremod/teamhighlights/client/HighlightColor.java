/*
 * Turns a configured colour string into RGBA floats in the range 0 to 1, and converts them back to
 * a packed RGB int or to the closest chat colour. parse accepts a chat colour name, six-digit RGB
 * hex, or eight-digit ARGB hex with an optional # or 0x prefix, and otherwise falls back to
 * FALLBACK_RGB. Every path goes through fromRgb and the private constructor, which clamps alpha.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import java.util.Locale;

import net.minecraft.util.text.TextFormatting;

public final class HighlightColor {

    private static final int FALLBACK_RGB = 0x90FF80;

    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    private HighlightColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        // Only alpha is clamped, because each colour channel comes from an 8-bit value divided by
        // 255 and is already between 0 and 1.
        this.alpha = clamp(alpha);
    }

    public static HighlightColor parse(String configuredColor, float defaultAlpha) {
        String value = configuredColor == null ? "" : configuredColor.trim();
        // The lower-cased name is tried first. Its result is used only when it passes both checks
        // below, and otherwise the string is read as hex.
        TextFormatting namedColor = TextFormatting.func_96300_b(value.toLowerCase(Locale.ROOT));
        if (namedColor != null && namedColor.func_96302_c() && namedColor.func_211163_e() != null) {
            return fromRgb(namedColor.func_211163_e(), defaultAlpha);
        }

        if (value.startsWith("#")) {
            value = value.substring(1);
        } else if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
        }

        try {
            // After the prefix is stripped, length decides the format: 6 digits means RGB with
            // defaultAlpha, and 8 digits means ARGB with its own alpha. Any other length,
            // including empty, goes to the fallback.
            if (value.length() == 6) {
                int rgb = Integer.parseUnsignedInt(value, 16);
                return fromRgb(rgb, defaultAlpha);
            }
            if (value.length() == 8) {
                // Long is used because eight hex digits can exceed Integer.MAX_VALUE. For example,
                // 80FF0000 gives an alpha of 128/255, about 0.5.
                long argb = Long.parseLong(value, 16);
                float alpha = ((argb >> 24) & 0xFF) / 255.0F;
                return fromRgb((int) (argb & 0xFFFFFF), alpha);
            }
        } catch (NumberFormatException ignored) {
            // Fall through to the fallback colour.
        }

        return fromRgb(FALLBACK_RGB, defaultAlpha);
    }

    public int rgb() {
        // Rounding and masking rebuild the 0xRRGGBB int. For example, a green of 0.5 gives 127.5,
        // which rounds to 128.
        int r = Math.round(red * 255.0F) & 0xFF;
        int g = Math.round(green * 255.0F) & 0xFF;
        int b = Math.round(blue * 255.0F) & 0xFF;
        return (r << 16) | (g << 8) | b;
    }

    public TextFormatting nearestFormatting() {
        // Squared RGB distance picks the closest chat colour. Because of the strict less-than, a
        // tie keeps the earlier entry, and GREEN is returned only when no entry qualifies.
        TextFormatting best = TextFormatting.GREEN;
        double bestDist = Double.MAX_VALUE;
        for (TextFormatting tf : TextFormatting.values()) {
            if (!tf.func_96302_c() || tf.func_211163_e() == null) {
                continue;
            }
            int c = tf.func_211163_e();
            float r = ((c >> 16) & 0xFF) / 255.0F;
            float g = ((c >> 8) & 0xFF) / 255.0F;
            float b = (c & 0xFF) / 255.0F;
            double d = (r - red) * (r - red) + (g - green) * (g - green) + (b - blue) * (b - blue);
            if (d < bestDist) {
                bestDist = d;
                best = tf;
            }
        }
        return best;
    }

    private static HighlightColor fromRgb(int rgb, float alpha) {
        float red = ((rgb >> 16) & 0xFF) / 255.0F;
        float green = ((rgb >> 8) & 0xFF) / 255.0F;
        float blue = (rgb & 0xFF) / 255.0F;
        return new HighlightColor(red, green, blue, alpha);
    }

    private static float clamp(float value) {
        // NaN and infinities become fully opaque before reaching min and max, where NaN would
        // otherwise pass through unchanged.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 1.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, value));
    }
}
