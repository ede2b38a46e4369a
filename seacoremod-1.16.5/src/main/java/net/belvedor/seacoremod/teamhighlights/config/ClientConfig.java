/*
 * Defines the client-side Forge config in three sections: teammate highlight look and range,
 * pirate crew cache refresh, and the crew party HUD layout. The static block fills every value
 * handle in section order and builds SPEC last. getHighlightColor joins the stored color string
 * and opacity into one parsed color at call time.
 */
package net.belvedor.seacoremod.teamhighlights.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.belvedor.seacoremod.teamhighlights.client.HighlightColor;

public final class ClientConfig {
   /**
    * Assigned at the end of the static block, so it holds every value defined before that point; a
    * value defined after the build call would not be part of it.
    */
   public static final ForgeConfigSpec SPEC;
   public static final ForgeConfigSpec.BooleanValue ENABLED;
   /**
    * A free-form string, so names like green and hex forms like #RRGGBB or #AARRGGBB are all
    * stored as typed and only interpreted when HighlightColor.parse reads them.
    */
   public static final ForgeConfigSpec.ConfigValue<String> COLOR;
   public static final ForgeConfigSpec.DoubleValue ALPHA;
   public static final ForgeConfigSpec.DoubleValue MAX_DISTANCE;
   public static final ForgeConfigSpec.BooleanValue MARINE_BOUNTY_HUNTER_ALLIES;
   public static final ForgeConfigSpec.BooleanValue AUTO_REFRESH_PIRATE_CREW;
   public static final ForgeConfigSpec.IntValue CREW_REFRESH_SECONDS;
   // Crew "party" HUD: member HP + Haki rows.
   public static final ForgeConfigSpec.BooleanValue PARTY_HUD_ENABLED;
   /**
    * Stored as a plain string; the four expected anchor names appear only in the comment text, not
    * in the definition.
    */
   public static final ForgeConfigSpec.ConfigValue<String> PARTY_HUD_ANCHOR;
   public static final ForgeConfigSpec.IntValue PARTY_HUD_OFFSET_X;
   public static final ForgeConfigSpec.IntValue PARTY_HUD_OFFSET_Y;
   public static final ForgeConfigSpec.DoubleValue PARTY_HUD_SCALE;
   public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_SELF;
   public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_OFFLINE;
   public static final ForgeConfigSpec.BooleanValue PARTY_HUD_SHOW_HAKI;

   private ClientConfig() {}

   /**
    * Reads both values on every call, so a changed config applies to the next call; with the
    * defaults it parses "#90FF80" with opacity 0.78 narrowed from double to float.
    */
   public static HighlightColor getHighlightColor() {
      return HighlightColor.parse(COLOR.get(), ALPHA.get().floatValue());
   }

   static {
      // The final handles above are assigned only here, so this block must set each one exactly
      // once before the class is used.
      ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
      // push and pop bracket each section, so keys become paths like highlight.enabled; this is
      // why partyHud can reuse the key "enabled" without a clash.
      builder.push("highlight");
      ENABLED = builder.comment("Enable MMNM teammate highlights.").define("enabled", true);
      COLOR = builder
              .comment("Player-shaped glow color. Accepts Minecraft color names like green/aqua or #RRGGBB/#AARRGGBB.")
              .define("color", "#90FF80");
      ALPHA = builder.comment("Glow opacity. Higher values look more solid over armor.").defineInRange("alpha", 0.78D, 0.05D, 1.0D);
      MAX_DISTANCE = builder.comment("Maximum highlight distance in blocks.").defineInRange("maxDistance", 96.0D, 1.0D, 512.0D);
      MARINE_BOUNTY_HUNTER_ALLIES = builder.comment("Use MMNM friendly rules where Marines and Bounty Hunters are allies.").define("marineBountyHunterAllies", true);
      builder.pop();

      builder.push("pirateCrew");
      AUTO_REFRESH_PIRATE_CREW = builder.comment("Client-only helper: silently asks MMNM for your crew so same-crew pirates can be highlighted.").define("autoRefreshPirateCrew", true);
      // Whole seconds, limited to 3 through 300 by the spec; the default asks for the crew every
      // 15 seconds.
      CREW_REFRESH_SECONDS = builder.comment("How often to refresh your pirate crew member cache.").defineInRange("crewRefreshSeconds", 15, 3, 300);
      builder.pop();

      builder.push("partyHud");
      PARTY_HUD_ENABLED = builder.comment("Show the crew party HUD (member HP and Haki). Requires the mod on the server.").define("enabled", true);
      PARTY_HUD_ANCHOR = builder.comment("HUD screen anchor: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT or BOTTOM_RIGHT.").define("anchor", "TOP_RIGHT");
      PARTY_HUD_OFFSET_X = builder.comment("Horizontal pixel offset from the anchored screen edge.").defineInRange("offsetX", 4, 0, 4096);
      PARTY_HUD_OFFSET_Y = builder.comment("Vertical pixel offset from the anchored screen edge.").defineInRange("offsetY", 4, 0, 4096);
      // The double range keeps the HUD between half and triple size, with 1.5 as the default.
      PARTY_HUD_SCALE = builder.comment("HUD scale multiplier.").defineInRange("scale", 1.5D, 0.5D, 3.0D);
      PARTY_HUD_SHOW_SELF = builder.comment("Include your own row in the party HUD.").define("showSelf", true);
      PARTY_HUD_SHOW_OFFLINE = builder.comment("Show offline crew members as greyed-out rows.").define("showOffline", true);
      PARTY_HUD_SHOW_HAKI = builder.comment("Show the Haki bar under each member's health bar.").define("showHaki", true);
      builder.pop();

      SPEC = builder.build();
   }
}
