/*
 * Draws a Free Swimming stamina gauge beside the hotbar: the ability's icon with the current
 * stamina, formatted to one decimal, centred over it. The gauge appears when SuiSwimStaminaClient
 * reports it visible, when the local player has the Sui Sui no Mi fruit, or when Free Swimming is
 * among the equipped or passive abilities. Its horizontal slot comes after the ability gauges that
 * are currently active, so it lines up to their left.
 */
package net.belvedor.seacoremod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PauseTickComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.ability.IAbilityData;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

@Mod.EventBusSubscriber(modid = "belvedor", value = Dist.CLIENT)
public final class SuiSwimBarRenderer {
    private static final int GAUGE_SLOT_SPACING = 35;
    private static final int GAUGE_ICON_SIZE = 32;
    private static final DecimalFormat STAMINA_FORMAT = new DecimalFormat("#0.0");

    private SuiSwimBarRenderer() {
    }

    /**
     * Lowest priority with receiveCanceled makes this run after the other handlers, and still run
     * if the event was canceled.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id())) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_) {
            return;
        }

        IAbilityData abilityData = AbilityCapability.get(minecraft.f_91074_)
                .orElse(null);

        boolean shouldRender = SuiSwimStaminaClient.visible()
                || DevilFruitCapability.hasDevilFruit(minecraft.f_91074_, ModFruits.SUI_SUI_NO_MI)
                || hasFreeSwimming(abilityData);
        if (!shouldRender) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int slot = getNextGaugeSlot(abilityData);
        // Each slot moves the gauge 35 pixels further left of a point 110 left of centre. At a
        // width of 640 with two active gauges, slot 3 gives 320-110-105 = 105.
        int x = minecraft.m_91268_().m_85445_() / 2 - 110 - GAUGE_SLOT_SPACING * slot;
        int y = minecraft.m_91268_().m_85446_();

        float value = SuiSwimStaminaClient.stamina();
        String text = STAMINA_FORMAT.format(value);
        // The exhausted state tints the number instead of hiding the gauge.
        int color = SuiSwimStaminaClient.exhausted() ? 0x66D8FF : 0xFFFFFF;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.m_280168_().m_85836_();
        // The finally block pops the pose and resets blending even if either draw throws.
        try {
            RendererHelper.drawIcon(FreeSwimmingAbility.INSTANCE.get().getIcon(),
                    graphics.m_280168_(), x, y - GAUGE_ICON_SIZE - 6, 0,
                    GAUGE_ICON_SIZE, GAUGE_ICON_SIZE);
            RendererHelper.drawStringWithBorder(minecraft.f_91062_, graphics, text,
                    x + GAUGE_ICON_SIZE / 2 - 1 - minecraft.f_91062_.m_92895_(text) / 2,
                    y - 38 + GAUGE_ICON_SIZE / 2 - 3, color);
        } finally {
            graphics.m_280168_().m_85849_();
            RenderSystem.defaultBlendFunc();
            RenderSystem.disableBlend();
        }
    }

    /**
     * Tries the direct lookup first, then scans the equipped and passive abilities, matching by
     * type or by core; null ability data counts as not having it.
     */
    private static boolean hasFreeSwimming(IAbilityData abilityData) {
        if (abilityData == null) {
            return false;
        }
        if (abilityData.getEquippedOrPassiveAbility(FreeSwimmingAbility.INSTANCE.get()) != null) {
            return true;
        }
        for (IAbility ability : abilityData.getEquippedAndPassiveAbilities()) {
            if (ability instanceof FreeSwimmingAbility || ability.getCore().equals(FreeSwimmingAbility.INSTANCE.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts equipped or passive abilities that have a gauge component and are not paused, and
     * returns one past that count. With no ability data, or with none counted, the slot is 1.
     */
    private static int getNextGaugeSlot(IAbilityData abilityData) {
        if (abilityData == null) {
            return 1;
        }

        int activeGaugeCount = 0;
        for (IAbility ability : abilityData.getEquippedAndPassiveAbilities()) {
            // Abilities with no pause-tick component count as not paused.
            boolean isPauseTicking = ability.getComponent(ModAbilityComponents.PAUSE_TICK.get())
                    .map(PauseTickComponent::isPaused)
                    .orElse(false);

            if (isPauseTicking) {
                continue;
            }

            if (ability.getComponent(ModAbilityComponents.GAUGE.get()).isPresent()) {
                activeGaugeCount++;
            }
        }
        return activeGaugeCount + 1;
    }

}
