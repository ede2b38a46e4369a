package net.belvedor.seacoremod.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class SuiSwimStaminaClient {
    private static float stamina = 100.0F;
    private static boolean visible;
    private static boolean exhausted;

    private SuiSwimStaminaClient() {
    }

    public static void update(float currentStamina, boolean gaugeVisible, boolean staminaExhausted) {
        stamina = Math.max(0.0F, Math.min(100.0F, currentStamina));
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
