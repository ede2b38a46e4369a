/*
 * Holds the latest Sui swim stamina state on the client for the gauge renderer to read. update
 * stores the values and the getters return them. Stamina starts at the handler's maximum and is
 * clamped to the range 0 to that maximum on each update.
 */
package net.belvedor.seacoremod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.belvedor.seacoremod.events.SuiSwimStaminaHandler;

@OnlyIn(Dist.CLIENT)
public final class SuiSwimStaminaClient {
    private static float stamina = SuiSwimStaminaHandler.MAX_STAMINA;
    /**
     * Both flags start false until the first update arrives.
     */
    private static boolean visible;
    private static boolean exhausted;

    private SuiSwimStaminaClient() {
    }

    public static void update(float currentStamina, boolean gaugeVisible, boolean staminaExhausted) {
        // Values outside the range are pinned to the nearer end, so a negative input stores 0.
        stamina = Math.max(0.0F, Math.min(SuiSwimStaminaHandler.MAX_STAMINA, currentStamina));
        visible = gaugeVisible;
        exhausted = staminaExhausted;
    }

    public static float stamina() {
        return stamina;
    }

    public static boolean visible() {
        return visible;
    }

    public static boolean exhausted() {
        return exhausted;
    }
}
