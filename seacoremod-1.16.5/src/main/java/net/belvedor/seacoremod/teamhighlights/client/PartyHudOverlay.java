/*
 * Draws a party panel on the in-game HUD once per frame, after the full overlay has rendered. The
 * render handler reads the members held by ClientPartyData, drops those hidden by the self and
 * offline settings, and shows them three at a time. It places the panel at a configured screen
 * corner, scaled by the configured size and the current GUI scale. Each row shows the head, a
 * background plate, an optional haki bar, a health bar with an absorption extension, the HP text
 * and the name. pageIndex is shared by the render handler and the page methods, and each render
 * clamps it to the current page count.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;
import net.belvedor.seacoremod.teamhighlights.network.PartyMemberData;

@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class PartyHudOverlay
{
    /**
     * Path prefix inside the "belvedor" namespace; tex joins it with each file name.
     */
    private static final String TEX = "textures/gui/party/";

    private static final ResourceLocation BACKGROUND = tex("background.png");
    private static final ResourceLocation HP_OUTLINE = tex("bar_outline_health.png");
    private static final ResourceLocation HP_FILL = tex("bar_fill_health.png");
    private static final ResourceLocation ABSORB_FILL = tex("bar_fill_absorption.png");
    private static final ResourceLocation HAKI_OUTLINE = tex("bar_outline_haki.png");
    private static final ResourceLocation HAKI_FILL = tex("bar_fill_haki.png");
    private static final ResourceLocation LEADER = tex("leader.png");

    private static final int BG_W = 83;
    private static final int BG_H = 20;

    private static final int HP_OUT_W = 79;
    private static final int HP_OUT_H = 5;
    /**
     * Fill widths are two less than the outline widths, and fills are drawn one pixel further
     * right than their outlines (plateX + 3 against plateX + 2), so each fill sits inside its
     * frame.
     */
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
    // Vertical gap between successive member rows.
    private static final int ROW_GAP = 1;
    /**
     * Rows per page; pageCount divides by this, rounding up.
     */
    private static final int MEMBERS_PER_PAGE = 3;

    private static final int NAME_DEFAULT = 0xFFFFFFFF;
    private static final int NAME_CAPTAIN = 0xFFFFD24A;
    private static final int NAME_OFFLINE = 0xFF787878;
    private static final int HP_TEXT = 0xFFFFFFFF;
    private static final int HP_TEXT_ABSORB = 0xFFFFD782;
    private static final int HP_TEXT_LOW = 0xFFFF5555;
    private static final float NAME_SCALE = 0.6f;
    /**
     * Multipliers applied to the configured scale at GUI scales 3 and 4 or above, so the panel
     * takes up less of the screen there.
     */
    private static final float GUI_SCALE_3_HUD_MULTIPLIER = 0.72f;
    private static final float GUI_SCALE_4_HUD_MULTIPLIER = 0.58f;

    /**
     * Current page, shared with previousPage/nextPage; it is not reset when the party shrinks, so
     * each render clamps it.
     */
    private static int pageIndex;

    private PartyHudOverlay()
    {
    }

    private static ResourceLocation tex(String file)
    {
        return new ResourceLocation("belvedor", TEX + file);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event)
    {
        // A Post event fires for each overlay element; drawing only on ALL keeps the panel to one
        // draw per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL)
        {
            return;
        }
        if (!ClientConfig.PARTY_HUD_ENABLED.get())
        {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        // Skip when there is no local player yet, or when the game-settings flag checked here is
        // set.
        if (minecraft.field_71439_g == null || minecraft.field_71474_y.field_74319_N)
        {
            return;
        }

        List<PartyMemberData> members = ClientPartyData.getMembers();
        if (members.isEmpty())
        {
            return;
        }

        boolean showSelf = ClientConfig.PARTY_HUD_SHOW_SELF.get();
        boolean showOffline = ClientConfig.PARTY_HUD_SHOW_OFFLINE.get();
        boolean showHaki = ClientConfig.PARTY_HUD_SHOW_HAKI.get();
        UUID self = minecraft.field_71439_g.func_110124_au();

        // Filtering happens before paging, so the page count only covers rows that will actually
        // be drawn.
        List<PartyMemberData> visibleMembers = visibleMembers(members, self, showSelf, showOffline);
        if (visibleMembers.isEmpty())
        {
            return;
        }

        int pageCount = pageCount(visibleMembers.size());
        // Example: the stored page is 1 and four members are visible, giving two pages, so it
        // stays 1; start=3, end=min(6,4)=4, and one row is drawn. If the party drops to two
        // members, the page is clamped back to 0.
        pageIndex = MathHelper.func_76125_a(pageIndex, 0, pageCount - 1);
        int start = pageIndex * MEMBERS_PER_PAGE;
        int end = Math.min(start + MEMBERS_PER_PAGE, visibleMembers.size());
        int visibleOnPage = end - start;

        float scale = effectiveHudScale(minecraft);

        // Panel origin is computed in the SCALED coordinate space, so divide the window by the
        // scale; the matrix scale re-expands everything drawn below to its stated pixel size.
        int screenW = (int) (event.getWindow().func_198107_o() / scale);
        int screenH = (int) (event.getWindow().func_198087_p() / scale);
        // Example: three rows give panelH = 3*21 - 1 = 62, with no trailing gap; panelW = 83 + 1 +
        // 8 = 92.
        int rowHeight = BG_H + ROW_GAP;
        int panelW = BG_W + HEAD_GAP + HEAD_SIZE;
        int panelH = visibleOnPage * rowHeight - ROW_GAP;
        int[] origin = anchorOrigin(screenW, screenH, panelW, panelH);

        MatrixStack matrix = event.getMatrixStack();
        FontRenderer font = minecraft.field_71466_p;

        // The state is saved before scaling and restored at the end, so overlays drawn after this
        // one are not scaled.
        matrix.func_227860_a_();
        matrix.func_227862_a_(scale, scale, 1.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int rowY = origin[1];
        for (int i = start; i < end; i++)
        {
            PartyMemberData member = visibleMembers.get(i);
            drawMember(matrix, font, minecraft, origin[0], rowY, member, showHaki);
            rowY += rowHeight;
        }

        // Resets the tint so later HUD drawing is not coloured by a row's last colour.
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        matrix.func_227865_b_();
    }

    /**
     * Returns true only when the page actually moved; it returns false at the first or last page.
     */
    public static boolean previousPage()
    {
        return changePage(-1);
    }

    public static boolean nextPage()
    {
        return changePage(1);
    }

    public static int getPageIndex()
    {
        return pageIndex;
    }

    /**
     * Recomputes the visible list from the current config, so the count matches what the next
     * render will page through; it returns 0 when there is no local player.
     */
    public static int getPageCount()
    {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null)
        {
            return 0;
        }
        List<PartyMemberData> members = ClientPartyData.getMembers();
        List<PartyMemberData> visibleMembers = visibleMembers(members, minecraft.field_71439_g.func_110124_au(),
                ClientConfig.PARTY_HUD_SHOW_SELF.get(), ClientConfig.PARTY_HUD_SHOW_OFFLINE.get());
        return pageCount(visibleMembers.size());
    }

    private static boolean changePage(int delta)
    {
        int pageCount = getPageCount();
        // With zero or one page there is nothing to flip, so the index is reset to 0.
        if (pageCount <= 1)
        {
            pageIndex = 0;
            return false;
        }
        int oldPage = pageIndex;
        pageIndex = MathHelper.func_76125_a(pageIndex + delta, 0, pageCount - 1);
        return pageIndex != oldPage;
    }

    /**
     * Keeps the order of the source list, so rows stay in party order across pages.
     */
    private static List<PartyMemberData> visibleMembers(List<PartyMemberData> members, UUID self,
                                                        boolean showSelf, boolean showOffline)
    {
        List<PartyMemberData> visibleMembers = new ArrayList<>();
        for (PartyMemberData member : members)
        {
            if (isVisible(member, self, showSelf, showOffline))
            {
                visibleMembers.add(member);
            }
        }
        return visibleMembers;
    }

    /**
     * Ceiling division, e.g. 7 members give (7+2)/3 = 3 pages and 3 members give 1.
     */
    private static int pageCount(int visibleCount)
    {
        if (visibleCount <= 0)
        {
            return 0;
        }
        return (visibleCount + MEMBERS_PER_PAGE - 1) / MEMBERS_PER_PAGE;
    }

    /**
     * Lays out one row: the head sits at x, and the plate starts HEAD_SIZE + HEAD_GAP to its
     * right. The head is drawn at y + 6, near the middle of the 20-pixel plate.
     */
    private static void drawMember(MatrixStack matrix, FontRenderer font, Minecraft minecraft, int x, int y,
                                   PartyMemberData member, boolean showHaki)
    {
        boolean offline = !member.isOnline();
        int plateX = x + HEAD_SIZE + HEAD_GAP;

        drawHead(matrix, minecraft, x, y + 6, member.getUuid(), offline);

        white();
        bind(minecraft, BACKGROUND);
        AbstractGui.func_238463_a_(matrix, plateX, y, 0, 0, BG_W, BG_H, BG_W, BG_H);

        if (showHaki)
        {
            white();
            bind(minecraft, HAKI_OUTLINE);
            // The haki outline is always drawn when haki is shown; the fill is drawn only for
            // online members that have haki.
            AbstractGui.func_238463_a_(matrix, plateX + 2, y + 7, 0, 0, HK_OUT_W, HK_OUT_H, HK_OUT_W, HK_OUT_H);
            if (!offline && member.hasHaki())
            {
                // Clamping keeps the fill inside the bar, e.g. a fraction of 0.5 gives round(38.5)
                // = 39 px. The width is passed as the region width while the texture width stays
                // 77, so the leftmost columns are drawn at full size rather than stretched.
                int fw = Math.round(HK_FILL_W * MathHelper.func_76131_a(member.hakiFraction(), 0.0f, 1.0f));
                if (fw > 0)
                {
                    bind(minecraft, HAKI_FILL);
                    AbstractGui.func_238463_a_(matrix, plateX + 3, y + 8, 0, 0, fw, HK_FILL_H, HK_FILL_W, HK_FILL_H);
                }
            }
        }

        white();
        bind(minecraft, HP_OUTLINE);
        AbstractGui.func_238463_a_(matrix, plateX + 2, y + 12, 0, 0, HP_OUT_W, HP_OUT_H, HP_OUT_W, HP_OUT_H);

        if (!offline)
        {
            // Offline members get an empty health bar; only the outline drawn above remains.
            int hpW = Math.round(HP_FILL_W * MathHelper.func_76131_a(member.healthFraction(), 0.0f, 1.0f));
            if (hpW > 0)
            {
                bind(minecraft, HP_FILL);
                AbstractGui.func_238463_a_(matrix, plateX + 3, y + 13, 0, 0, hpW, HP_FILL_H, HP_FILL_W, HP_FILL_H);
            }

            // Absorption is measured against max health, and a zero max health yields 0 instead of
            // dividing by zero.
            float absFrac = member.getMaxHealth() > 0.0f ? member.getAbsorption() / member.getMaxHealth() : 0.0f;
            int absW = Math.round(HP_FILL_W * MathHelper.func_76131_a(absFrac, 0.0f, 1.0f));
            if (absW > 0)
            {
                // Absorption starts where the health fill ends and is cut at the bar's right edge.
                // Example: hpW=39 and absW=31 give maxW=38 and w=31; hpW=60 gives maxW=17 and
                // w=17; a full bar (77) leaves 0, so nothing is drawn.
                int absX = plateX + 3 + Math.min(hpW, HP_FILL_W);
                int maxW = Math.max(0, (plateX + 3 + HP_FILL_W) - absX);
                int w = Math.min(absW, maxW);
                if (w > 0)
                {
                    bind(minecraft, ABSORB_FILL);
                    AbstractGui.func_238463_a_(matrix, absX, y + 13, 0, 0, w, HP_FILL_H, HP_FILL_W, HP_FILL_H);
                }
            }
        }

        int nameX = plateX + 3;
        if (member.isCaptain())
        {
            white();
            bind(minecraft, LEADER);
            AbstractGui.func_238463_a_(matrix, plateX + 3, y + 1, 0, 0, LEAD_W, LEAD_H, LEAD_W, LEAD_H);
            // Moves the name past the leader icon plus a 2 px gap, to plateX + 12.
            nameX = plateX + 3 + LEAD_W + 2;
        }

        // Health is rounded up for display, e.g. 7.2/20.0 shows as "8/20".
        String hpText = offline ? "offline"
                : (int) Math.ceil(member.getHealth()) + "/" + (int) Math.ceil(member.getMaxHealth());
        // Colour priority: offline grey first, then the absorption colour whenever there is
        // absorption, then the low colour at 25% health or below, else plain white.
        int hpColor = offline ? NAME_OFFLINE
                : (member.getAbsorption() > 0.0f ? HP_TEXT_ABSORB
                : member.healthFraction() <= 0.25f ? HP_TEXT_LOW : HP_TEXT);
        // Right-aligned so the text ends 2 px before the plate's right edge.
        drawScaledText(matrix, font, hpText, plateX + BG_W - 2, y + 1, NAME_SCALE, hpColor, true);
        // The scaled width of the HP text is needed to know how much room is left for the name.
        int hpWidthPx = Math.round(font.func_78256_a(hpText) * NAME_SCALE);

        // The name may fill the space from nameX up to 2 px left of the HP text; this can be zero
        // or negative, and fitName then returns an empty string.
        int nameMaxPx = (plateX + BG_W - 2) - hpWidthPx - 2 - nameX;
        String name = fitName(font, sanitizeName(member.getName()), nameMaxPx, NAME_SCALE);
        int nameColor = offline ? NAME_OFFLINE : (member.isCaptain() ? NAME_CAPTAIN : NAME_DEFAULT);
        drawScaledText(matrix, font, name, nameX, y + 1, NAME_SCALE, nameColor, false);
    }

    /**
     * Draws the 8x8 face region at (8,8) of the 64x64 skin, then the region at (40,8) over it.
     * Offline members are tinted grey, and the tint is reset to white afterwards.
     */
    private static void drawHead(MatrixStack matrix, Minecraft minecraft, int x, int y,
                                 UUID uuid, boolean offline)
    {
        ResourceLocation skin = skinFor(minecraft, uuid);
        RenderSystem.enableBlend();
        if (offline)
        {
            RenderSystem.color4f(0.55f, 0.55f, 0.55f, 1.0f);
        }
        else
        {
            white();
        }
        bind(minecraft, skin);
        AbstractGui.func_238463_a_(matrix, x, y, 8, 8, 8, 8, 64, 64);
        AbstractGui.func_238463_a_(matrix, x, y, 40, 8, 8, 8, 64, 64);
        white();
    }

    /**
     * Uses the skin from the connection's player info when the UUID is known there; otherwise it
     * falls back to a default skin chosen from the UUID, or from a random one when the UUID is
     * null.
     */
    private static ResourceLocation skinFor(Minecraft minecraft, UUID uuid)
    {
        if (uuid != null && minecraft.field_71439_g != null && minecraft.field_71439_g.field_71174_a != null)
        {
            NetworkPlayerInfo info = minecraft.field_71439_g.field_71174_a.func_175102_a(uuid);
            if (info != null)
            {
                return info.func_178837_g();
            }
        }
        return DefaultPlayerSkin.func_177334_a(uuid != null ? uuid : UUID.randomUUID());
    }

    private static String sanitizeName(String raw)
    {
        if (raw == null)
        {
            return "";
        }
        // Keeps only ASCII letters, digits and underscores, e.g. "Bob-1 " becomes "Bob1".
        return raw.replaceAll("[^A-Za-z0-9_]", "");
    }

    /**
     * Works in unscaled font units because the text is drawn scaled: 40 px at scale 0.6 allows 66
     * units. A name that is too wide is trimmed to that budget minus the width of "..", then ".."
     * is appended.
     */
    private static String fitName(FontRenderer font, String name, int maxPx, float scale)
    {
        if (name.isEmpty() || maxPx <= 0)
        {
            return "";
        }
        int maxUnits = (int) (maxPx / scale);
        if (font.func_78256_a(name) <= maxUnits)
        {
            return name;
        }
        String ellipsis = "..";
        int budget = Math.max(0, maxUnits - font.func_78256_a(ellipsis));
        return font.func_238412_a_(name, budget) + ellipsis;
    }

    /**
     * Each string gets its own translated and scaled frame, so x and y are in panel space. Right
     * alignment shifts by the unscaled width, which lands the text's end exactly at x once scaled.
     */
    private static void drawScaledText(MatrixStack matrix, FontRenderer font, String text, float x, float y,
                                       float scale, int color, boolean rightAlign)
    {
        matrix.func_227860_a_();
        matrix.func_227861_a_(x, y, 0.0);
        matrix.func_227862_a_(scale, scale, 1.0f);
        float dx = rightAlign ? -font.func_78256_a(text) : 0f;
        font.func_238405_a_(matrix, text, dx, 0f, color);
        matrix.func_227865_b_();
        white();
    }

    /**
     * Your own row is hidden only when showSelf is off; offline members are shown only when
     * showOffline is on.
     */
    private static boolean isVisible(PartyMemberData member, UUID self, boolean showSelf, boolean showOffline)
    {
        if (!showSelf && self.equals(member.getUuid()))
        {
            return false;
        }
        return showOffline || member.isOnline();
    }

    private static void bind(Minecraft minecraft, ResourceLocation texture)
    {
        minecraft.func_110434_K().func_110577_a(texture);
    }

    private static void white()
    {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * The anchor name is matched case-insensitively, and any unknown value falls back to top
     * right. Offsets push the panel inward from the chosen corner, so on the right or bottom they
     * are subtracted from the screen size.
     */
    private static int[] anchorOrigin(int screenW, int screenH, int panelW, int panelH)
    {
        String anchor = ClientConfig.PARTY_HUD_ANCHOR.get().toUpperCase(Locale.ROOT);
        int ox = ClientConfig.PARTY_HUD_OFFSET_X.get();
        int oy = ClientConfig.PARTY_HUD_OFFSET_Y.get();
        int x;
        int y;
        switch (anchor)
        {
            case "TOP_LEFT":
                x = ox;
                y = oy;
                break;
            case "BOTTOM_LEFT":
                x = ox;
                y = screenH - panelH - oy;
                break;
            case "BOTTOM_RIGHT":
                x = screenW - panelW - ox;
                y = screenH - panelH - oy;
                break;
            case "TOP_RIGHT":
            default:
                x = screenW - panelW - ox;
                y = oy;
                break;
        }
        return new int[]{x, y};
    }

    private static float effectiveHudScale(Minecraft minecraft)
    {
        float configuredScale = ClientConfig.PARTY_HUD_SCALE.get().floatValue();
        // A fractional GUI scale is rounded up before choosing the multiplier.
        int guiScale = MathHelper.func_76143_f(minecraft.func_228018_at_().func_198100_s());
        return effectiveHudScaleForGuiScale(configuredScale, guiScale);
    }

    /**
     * Example with a configured scale of 1.0: GUI scale 2 gives 1.0, 3 gives 0.72, and 4 or higher
     * gives 0.58.
     */
    static float effectiveHudScaleForGuiScale(float configuredScale, int guiScale)
    {
        if (guiScale >= 4)
        {
            return configuredScale * GUI_SCALE_4_HUD_MULTIPLIER;
        }
        if (guiScale == 3)
        {
            return configuredScale * GUI_SCALE_3_HUD_MULTIPLIER;
        }
        return configuredScale;
    }

}
