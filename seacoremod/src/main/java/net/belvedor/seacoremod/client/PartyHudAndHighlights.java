/*
 * Draws a compact party panel after the hotbar overlay and makes nearby allied players glow on the
 * client. At the end of each client tick it runs the key-mapping handler, ticks the crew cache,
 * then rebuilds the set of highlighted player UUIDs. During that rebuild it switches the glow flag
 * on for new matches and off for players that dropped out. glowColorFor reads that set and a
 * cached colour. The HUD handler counts the visible rows from ClientPartyData, anchors a scaled
 * panel and draws one row per member. Logging out clears the highlight set, the crew cache and the
 * party data.
 */
package net.belvedor.seacoremod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.network.PartyMemberData;

/**
 * Compact party HUD plus glowing highlights for crew and faction allies.
 */
@Mod.EventBusSubscriber(modid = "belvedor", value = Dist.CLIENT)
public final class PartyHudAndHighlights {
    private PartyHudAndHighlights() {}

    private static final String TEX = "textures/gui/party/";
    private static final ResourceLocation BACKGROUND = texture("background.png");
    private static final ResourceLocation HP_OUTLINE = texture("bar_outline_health.png");
    private static final ResourceLocation HP_FILL = texture("bar_fill_health.png");
    private static final ResourceLocation ABSORB_FILL = texture("bar_fill_absorption.png");
    private static final ResourceLocation HAKI_OUTLINE = texture("bar_outline_haki.png");
    private static final ResourceLocation HAKI_FILL = texture("bar_fill_haki.png");
    private static final ResourceLocation LEADER = texture("leader.png");

    /**
     * Texture sizes in GUI pixels. Each fill is its outline minus a one-pixel border on every
     * side, which is why outlines are drawn at barX+2 and fills at barX+3.
     */
    private static final int BG_W = 83;
    private static final int BG_H = 20;
    private static final int HP_OUT_W = 79;
    private static final int HP_OUT_H = 5;
    private static final int HP_FILL_W = 77;
    private static final int HP_FILL_H = 3;
    private static final int HK_OUT_W = 79;
    private static final int HK_OUT_H = 4;
    private static final int HK_FILL_W = 77;
    private static final int HK_FILL_H = 2;
    private static final int LEAD_W = 7;
    private static final int LEAD_H = 4;
    private static final int HEAD_SIZE = 8;
    private static final int HEAD_GAP = 1;
    private static final int ROW_GAP = 1;

    private static final float NAME_SCALE = 0.6F;
    private static final int NAME_DEFAULT = 0xFFFFFF;
    private static final int NAME_CAPTAIN = 0xFFD24A;
    private static final int NAME_OFFLINE = 0x787878;
    private static final int HP_TEXT = 0xFFFFFF;
    private static final int HP_TEXT_ABSORB = 0xFFD782;
    private static final int HP_TEXT_LOW = 0xFF5555;

    /**
     * UUIDs of players whose glow flag this class set. The set is replaced as a whole at the end
     * of updateHighlights, after stale entries have had their glow switched off.
     */
    private static final Set<UUID> HIGHLIGHTED = new HashSet<>();
    /**
     * Colour handed out by glowColorFor. It is refreshed from config only on updates that get past
     * the early returns.
     */
    private static int glowColor = 0x90FF80;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only on the END phase, so the work runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        TeamHighlightsKeyMappings.handleClientTick();
        ClientCrewCache.tick();
        updateHighlights();
    }

    @SubscribeEvent
    public static void onRender(RenderGuiOverlayEvent.Post event) {
        // Reacts only to the hotbar overlay's post event, so the panel is drawn once per frame on
        // top of the hotbar.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) return;
        if (!TeamHighlightsClientConfig.PARTY_HUD_ENABLED.get()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        List<PartyMemberData> members = ClientPartyData.members();
        if (members.isEmpty()) return;
        boolean selfShown = TeamHighlightsClientConfig.PARTY_HUD_SHOW_SELF.get();
        boolean showOffline = TeamHighlightsClientConfig.PARTY_HUD_SHOW_OFFLINE.get();
        boolean showHaki = TeamHighlightsClientConfig.PARTY_HUD_SHOW_HAKI.get();
        UUID selfId = mc.f_91074_.m_20148_();
        int rows = 0;
        // Rows are counted first because the panel height, and so the anchored origin, depends on
        // how many members pass isVisible. The draw loop below must apply the same filter to stay
        // inside that box.
        for (PartyMemberData member : members) if (isVisible(member, selfId, selfShown, showOffline)) rows++;
        if (rows == 0) return;

        float scale = TeamHighlightsClientConfig.PARTY_HUD_SCALE.get().floatValue();
        // Screen size is divided by the scale so that layout happens in the scaled space set up
        // below. For example, a 480-unit-wide screen at scale 1.5 gives 320.
        int screenW = (int) (mc.m_91268_().m_85445_() / scale);
        int screenH = (int) (mc.m_91268_().m_85446_() / scale);
        int rowStride = BG_H + ROW_GAP;
        int panelW = HEAD_SIZE + HEAD_GAP + BG_W;
        // The last row has no trailing gap. With 3 rows and a stride of 21, the height is 3*21-1 =
        // 62, and panelW is 8+1+83 = 92.
        int panelH = rows * rowStride - ROW_GAP;
        int[] origin = anchorOrigin(screenW, screenH, panelW, panelH);

        GuiGraphics graphics = event.getGuiGraphics();
        // This push is matched by the pop after the loop, so the scale applies to every row drawn
        // in between.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        int y = origin[1];
        for (PartyMemberData member : members) {
            if (!isVisible(member, selfId, selfShown, showOffline)) continue;
            drawMember(graphics, mc.f_91062_, mc, origin[0], y, member, showHaki);
            y += rowStride;
        }
        // Resets the shader colour so overlays drawn later are not tinted.
        white();
        graphics.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        clearHighlights();
        ClientCrewCache.reset();
        ClientPartyData.clear();
    }

    /**
     * Returns -1 for non-players, when highlights are disabled, or when the entity's UUID is not
     * in the current highlight set.
     */
    public static int glowColorFor(Entity entity) {
        if (!(entity instanceof Player)) return -1;
        if (!TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get()) return -1;
        return HIGHLIGHTED.contains(entity.m_20148_()) ? glowColor : -1;
    }

    private static void updateHighlights() {
        Minecraft mc = Minecraft.m_91087_();
        // A disabled setting or a missing world or player drops every glow at once, so none stay
        // lit.
        if (!TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get() || mc.f_91073_ == null || mc.f_91074_ == null) { clearHighlights(); return; }
        MmnmPlayerSnapshot viewer = MmnmSnapshotFactory.from(mc.f_91074_);
        if (viewer.faction() == MmnmFaction.UNKNOWN) { clearHighlights(); return; }
        double radius = TeamHighlightsClientConfig.MAX_DISTANCE.get();
        // Squared so it can be compared with the squared-distance value below without a square
        // root; a radius of 64 gives 4096.
        double radiusSq = radius * radius;
        Set<UUID> next = new HashSet<>();
        for (AbstractClientPlayer player : mc.f_91073_.m_6907_()) {
            // Skips the local player and any player filtered out by the two entity checks.
            if (player == mc.f_91074_ || !player.m_6084_() || player.m_5833_()) continue;
            if (mc.f_91074_.m_20280_(player) > radiusSq) continue;
            MmnmPlayerSnapshot target = MmnmSnapshotFactory.from(player);
            if (shouldHighlight(viewer, target, TeamHighlightsClientConfig.MARINE_BOUNTY_HUNTER_ALLIES.get())) {
                // The glow flag is set again on every tick in which the player still matches.
                player.m_146915_(true);
                next.add(player.m_20148_());
            }
        }
        // Turn off the glow on players that are no longer highlighted
        for (UUID stale : new HashSet<>(HIGHLIGHTED)) {
            if (next.contains(stale)) continue;
            // Players no longer in the world cannot be un-flagged here; the clear below still
            // drops their UUIDs.
            Player stalePlayer = mc.f_91073_.m_46003_(stale);
            if (stalePlayer != null) stalePlayer.m_146915_(false);
        }
        HIGHLIGHTED.clear();
        HIGHLIGHTED.addAll(next);
        glowColor = TeamHighlightsClientConfig.getHighlightRgb();
    }

    /**
     * Self and UNKNOWN factions never match. A pirate on either side matches only when both are
     * pirates, the viewer's crew is known and the crew keys are equal. With bountyAllies, marines
     * and bounty hunters match each other; otherwise both factions must be equal and neither
     * CIVILIAN nor BANDIT. Example: viewer MARINE and target BOUNTY_HUNTER gives true with the
     * option and false without it.
     */
    private static boolean shouldHighlight(MmnmPlayerSnapshot viewer, MmnmPlayerSnapshot target, boolean bountyAllies) {
        if (viewer == null || target == null || viewer.uuid() == null || viewer.uuid().equals(target.uuid())) return false;
        if (viewer.faction() == MmnmFaction.UNKNOWN || target.faction() == MmnmFaction.UNKNOWN) return false;
        if (viewer.faction() == MmnmFaction.PIRATE || target.faction() == MmnmFaction.PIRATE) {
            return viewer.faction() == MmnmFaction.PIRATE && target.faction() == MmnmFaction.PIRATE
                    && viewer.hasKnownCrew() && viewer.crewKey().equals(target.crewKey());
        }
        if (bountyAllies && isMarineSide(viewer.faction())) return isMarineSide(target.faction());
        return viewer.faction() == target.faction()
                && viewer.faction() != MmnmFaction.CIVILIAN
                && viewer.faction() != MmnmFaction.BANDIT;
    }

    private static boolean isMarineSide(MmnmFaction faction) {
        return faction == MmnmFaction.MARINE || faction == MmnmFaction.BOUNTY_HUNTER;
    }

    /**
     * Turns off the glow on each tracked player still in the world, then empties the set; with no
     * world it only empties the set.
     */
    private static void clearHighlights() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            for (UUID id : HIGHLIGHTED) {
                Player player = mc.f_91073_.m_46003_(id);
                if (player != null) player.m_146915_(false);
            }
        }
        HIGHLIGHTED.clear();
    }

    /**
     * Lays out one row: the head sits at x, six pixels down, and the background and bars start one
     * gap to its right. The optional haki bar is at y+7 and the health bar at y+12. The HP text is
     * right-aligned at the top, and the name fills the space left of it.
     */
    private static void drawMember(GuiGraphics g, Font font, Minecraft mc, int x, int y,
                                   PartyMemberData member, boolean showHaki) {
        boolean offline = !member.online();
        int barX = x + HEAD_SIZE + HEAD_GAP;
        drawHead(g, mc, x, y + 6, member.uuid(), offline);
        white();
        blit(g, BACKGROUND, barX, y, BG_W, BG_H);
        if (showHaki) {
            blit(g, HAKI_OUTLINE, barX + 2, y + 7, HK_OUT_W, HK_OUT_H);
            if (!offline && member.hasHaki()) {
                // Width is the clamped fraction of the 77-pixel fill, so 0.5 gives round(38.5) =
                // 39.
                int w = Math.round(HK_FILL_W * Mth.m_14036_(member.hakiFraction(), 0F, 1F));
                // The texture size passed stays at the full fill size, so only the left w columns
                // are drawn, cropping the texture instead of stretching it.
                if (w > 0) g.m_280163_(HAKI_FILL, barX + 3, y + 8, 0F, 0F, w, HK_FILL_H, HK_FILL_W, HK_FILL_H);
            }
        }
        blit(g, HP_OUTLINE, barX + 2, y + 12, HP_OUT_W, HP_OUT_H);
        int hpW = 0;
        if (!offline) {
            hpW = Math.round(HP_FILL_W * Mth.m_14036_(member.healthFraction(), 0F, 1F));
            if (hpW > 0) g.m_280163_(HP_FILL, barX + 3, y + 13, 0F, 0F, hpW, HP_FILL_H, HP_FILL_W, HP_FILL_H);
            // Absorption is measured against max health, and a max of zero counts as no absorption
            // instead of dividing by zero.
            float absorb = member.maxHealth() > 0F ? member.absorption() / member.maxHealth() : 0F;
            int absW = Math.round(HP_FILL_W * Mth.m_14036_(absorb, 0F, 1F));
            if (absW > 0) {
                // The absorption segment starts where the health fill ends and is clipped to the
                // space left in the bar. For example, hpW 60 and absW 30 give a width of min(30,
                // 77-60) = 17.
                int absX = barX + 3 + Math.min(hpW, HP_FILL_W);
                int max = Math.max(0, (barX + 3 + HP_FILL_W) - absX);
                int width = Math.min(absW, max);
                if (width > 0) g.m_280163_(ABSORB_FILL, absX, y + 13, 0F, 0F, width, HP_FILL_H, HP_FILL_W, HP_FILL_H);
            }
        }
        int textX = barX + 3;
        if (member.captain()) {
            blit(g, LEADER, barX + 3, y + 1, LEAD_W, LEAD_H);
            textX += LEAD_W + 2;
        }
        // Both values are rounded up, so 3.2 of 20.0 shows as "4/20".
        String hp = offline ? "offline" : (int) Math.ceil(member.health()) + "/" + (int) Math.ceil(member.maxHealth());
        // Colour priority: grey when offline, then the absorption tint whenever absorption is
        // above zero, then red at or below a quarter of health, else white.
        int hpColor = offline ? NAME_OFFLINE : member.absorption() > 0F ? HP_TEXT_ABSORB : member.healthFraction() <= 0.25F ? HP_TEXT_LOW : HP_TEXT;
        // Drawn right-aligned to the bar's right edge minus 2; its scaled width is measured next
        // to bound the name.
        drawScaledText(g, font, hp, barX + BG_W - 2, y + 1, NAME_SCALE, hpColor, true);
        int hpPixels = Math.round(font.m_92895_(hp) * NAME_SCALE);
        // Space for the name runs from textX to the HP text, with a 2-pixel gap before it.
        int nameMax = (barX + BG_W - 2) - hpPixels - 2 - textX;
        String name = fitName(font, sanitizeName(member.name()), nameMax, NAME_SCALE);
        int nameColor = offline ? NAME_OFFLINE : member.captain() ? NAME_CAPTAIN : NAME_DEFAULT;
        drawScaledText(g, font, name, textX, y + 1, NAME_SCALE, nameColor, false);
    }

    /**
     * Draws the 8x8 face region of a 64x64 skin, then the overlay layer at u=40 on top of it.
     * Offline heads are dimmed to 55% for both draws, and the colour is reset afterwards.
     */
    private static void drawHead(GuiGraphics g, Minecraft mc, int x, int y, UUID uuid, boolean offline) {
        ResourceLocation skin = skinFor(mc, uuid);
        if (offline) RenderSystem.setShaderColor(0.55F, 0.55F, 0.55F, 1F); else white();
        g.m_280163_(skin, x, y, 8F, 8F, HEAD_SIZE, HEAD_SIZE, 64, 64);
        g.m_280163_(skin, x, y, 40F, 8F, HEAD_SIZE, HEAD_SIZE, 64, 64);
        white();
    }

    /**
     * Uses the skin from the connection's player list when the UUID is listed there. Otherwise it
     * falls back to the default skin chosen from the UUID, with a fixed UUID standing in for null.
     */
    private static ResourceLocation skinFor(Minecraft mc, UUID uuid) {
        if (uuid != null && mc.m_91403_() != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(uuid);
            if (info != null) return info.m_105337_();
        }
        return DefaultPlayerSkin.m_118627_(uuid == null ? new UUID(0L, 0L) : uuid);
    }

    /**
     * Keeps only ASCII letters, digits and underscores, so "§aBob!" becomes "aBob"; null gives an
     * empty string.
     */
    private static String sanitizeName(String raw) {
        return raw == null ? "" : raw.replaceAll("[^A-Za-z0-9_]", "");
    }

    /**
     * maxPx is in screen units while the font measures unscaled text, so the limit is divided by
     * the scale: 40 at 0.6 allows 66 font units. Longer names are cut short enough to leave room
     * for the ".." suffix.
     */
    private static String fitName(Font font, String name, int maxPx, float scale) {
        if (name.isEmpty() || maxPx <= 0) return "";
        int maxChars = (int) (maxPx / scale);
        if (font.m_92895_(name) <= maxChars) return name;
        String ellipsis = "..";
        return font.m_92834_(name, Math.max(0, maxChars - font.m_92895_(ellipsis))) + ellipsis;
    }

    /**
     * Translates to the target point and then scales, so the text shrinks toward that point. When
     * right-aligning, the text starts at minus its own width so that it ends at x.
     */
    private static void drawScaledText(GuiGraphics g, Font font, String text, float x, float y, float scale, int color, boolean rightAlignSpace) {
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(x, y, 0F);
        g.m_280168_().m_85841_(scale, scale, 1F);
        int drawX = rightAlignSpace ? -font.m_92895_(text) : 0;
        g.m_280056_(font, text, drawX, 0, color, true);
        g.m_280168_().m_85849_();
        white();
    }

    /**
     * Hides the local player unless self display is on, and offline members unless offline display
     * is on.
     */
    private static boolean isVisible(PartyMemberData member, UUID selfId, boolean selfShown, boolean showOffline) {
        if (!selfShown && selfId.equals(member.uuid())) return false;
        return showOffline || member.online();
    }

    /**
     * Offsets push inward from the chosen corner, and the anchor is matched case-insensitively.
     * Any other value, TOP_RIGHT included, places the panel top right. For example, screen width
     * 320, panel 92 and offset 4 give x = 224.
     */
    private static int[] anchorOrigin(int screenW, int screenH, int w, int h) {
        String anchor = TeamHighlightsClientConfig.PARTY_HUD_ANCHOR.get().toUpperCase(Locale.ROOT);
        int ox = TeamHighlightsClientConfig.PARTY_HUD_OFFSET_X.get();
        int oy = TeamHighlightsClientConfig.PARTY_HUD_OFFSET_Y.get();
        return switch (anchor) {
            case "TOP_LEFT" -> new int[]{ox, oy};
            case "BOTTOM_LEFT" -> new int[]{ox, screenH - h - oy};
            case "BOTTOM_RIGHT" -> new int[]{screenW - w - ox, screenH - h - oy};
            default -> new int[]{screenW - w - ox, oy};
        };
    }

    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("belvedor", TEX + file);
    }

    /**
     * Draws a whole texture at its native size: u and v are 0, and the texture size equals the
     * drawn size.
     */
    private static void blit(GuiGraphics g, ResourceLocation tex, int x, int y, int w, int h) {
        g.m_280163_(tex, x, y, 0F, 0F, w, h, w, h);
    }

    private static void white() {
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }
}
