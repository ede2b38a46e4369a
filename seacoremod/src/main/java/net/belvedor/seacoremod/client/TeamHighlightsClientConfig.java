/*
 * Declares the client config spec in three sections, highlight, pirateCrew and partyHud, all built
 * on one builder in the static initializer, so every field is set before any other code can read
 * it. The settings screen and key bindings in this package flip several of these values and call
 * save after each change.
 */
package net.belvedor.seacoremod.client;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TeamHighlightsClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue HIGHLIGHTS_ENABLED;
    public static final ForgeConfigSpec.ConfigValue<String> HIGHLIGHT_COLOR;
    public static final ForgeConfigSpec.DoubleValue HIGHLIGHT_ALPHA;
    public static final ForgeConfigSpec.DoubleValue MAX_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue MARINE_BOUNTY_HUNTER_ALLIES;
    public static final ForgeConfigSpec.BooleanValue AUTO_REFRESH_PIRATE_CREW;
    public static final ForgeConfigSpec.IntValue CREW_REFRESH_SECONDS;

    public static final ForgeConfigSpec.BooleanValue PARTY_HUD_ENABLED;
    public static final ForgeConfigSpec.ConfigValue<String> PARTY_HUD_ANCHOR;
    public static final ForgeConfigSpec.IntValue PARTY_HUD_OFFSET_X;
    public static final ForgeConfigSpec.IntValue PARTY_HUD_OFFSET_Y;
    public static final ForgeConfigSpec.DoubleValue PARTY_HUD_SCALE;
    public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_SELF;
    public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_OFFLINE;
    public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_HAKI;

    static {
        // Each push opens a named section and needs a matching pop before the next push, or the
        // following keys would nest under the earlier section.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("highlight");
        HIGHLIGHTS_ENABLED = builder
                .comment("Enable MMNM teammate highlights.")
                .define("enabled", true);
        // No validator is attached, so any string is accepted here; TeamHighlightColor turns text
        // it cannot read into 0x90FF80 when rendering.
        HIGHLIGHT_COLOR = builder
                .comment("Glow color: a Minecraft color name, #RRGGBB, or #AARRGGBB.")
                .define("color", "#90FF80");
        HIGHLIGHT_ALPHA = builder
                .comment("Stored for compatibility with the 1.16.5 config.")
                .defineInRange("alpha", 0.78D, 0.05D, 1.0D);
        MAX_DISTANCE = builder
                .comment("Maximum teammate highlight distance in blocks.")
                .defineInRange("maxDistance", 96.0D, 1.0D, 512.0D);
        MARINE_BOUNTY_HUNTER_ALLIES = builder
                .comment("Treat Marines and Bounty Hunters as allied, matching the 1.16.5 behavior.")
                .define("marineBountyHunterAllies", true);
        builder.pop();

        builder.push("pirateCrew");
        AUTO_REFRESH_PIRATE_CREW = builder
                .comment("Silently request MMNM crew data so nearby same-crew pirates can be highlighted.")
                .define("autoRefreshPirateCrew", true);
        CREW_REFRESH_SECONDS = builder
                .comment("Crew cache refresh interval.")
                .defineInRange("crewRefreshSeconds", 15, 3, 300);
        builder.pop();

        builder.push("partyHud");
        PARTY_HUD_ENABLED = builder
                .comment("Show the textured crew/faction party HUD.")
                .define("enabled", true);
        // Any string is accepted; when the settings screen cycles this value, it upper-cases it
        // first and resets unknown text to TOP_LEFT.
        PARTY_HUD_ANCHOR = builder
                .comment("TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, or BOTTOM_RIGHT.")
                .define("anchor", "TOP_RIGHT");
        // These entries carry no comment in the file, but the range limits still apply when values
        // are loaded from disk.
        PARTY_HUD_OFFSET_X = builder.defineInRange("offsetX", 4, 0, 4096);
        PARTY_HUD_OFFSET_Y = builder.defineInRange("offsetY", 4, 0, 4096);
        // The settings screen cycles scale through fixed steps from 0.75 to 3.0, so values below
        // 0.75 are only reachable by editing the file.
        PARTY_HUD_SCALE = builder.defineInRange("scale", 1.5D, 0.5D, 3.0D);
        PARTY_HUD_SHOW_SELF = builder.define("showSelf", true);
        PARTY_HUD_SHOW_OFFLINE = builder.define("showOffline", true);
        PARTY_HUD_SHOW_HAKI = builder.define("showHaki", true);
        builder.pop();
        SPEC = builder.build();
    }

    private TeamHighlightsClientConfig() {
    }

    /**
     * The color string is read again on each call, so an edited color takes effect without a
     * restart; only the low 24 RGB bits come back.
     */
    public static int getHighlightRgb() {
        return TeamHighlightColor.parse(HIGHLIGHT_COLOR.get(), HIGHLIGHT_ALPHA.get().floatValue());
    }

    /**
     * Writes the spec's values to its config file; callers run it right after each set so a toggle
     * persists.
     */
    public static void save() {
        SPEC.save();
    }
}
