/*
 * After Forge draws the health bar, this repaints the hearts that only exist because of a
 * temporary max-health bonus. It does so only when the bonus effect is active and a matching
 * ADDITION modifier is on max health. It rebuilds the vanilla row layout from current health,
 * absorption and max health, then draws a different icon over each heart slot above the normal
 * maximum. The effect is found by reflection, and the icon column is shifted for poison or wither.
 */
package net.belvedor.seacoremod.mixin.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.fml.RegistryObject;
import net.talsario.cartaddon.init.CartEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(value = ForgeIngameGui.class, remap = false)
public abstract class CartTempHealthHeartColorMixin {

    /**
     * Fixed id of the max-health modifier treated as the temporary bonus. Only a modifier with
     * exactly this UUID is counted.
     */
    @Unique
    private static final UUID BELVEDOR_CART_TEMP_HEALTH_UUID = UUID.fromString("9dd78e4e-ba1b-4ba5-abb9-3aec327c19f6");

    // Redraws the hearts granted by the temporary max-health bonus with a different heart icon
    @Inject(method = "renderHealth", at = @At("TAIL"), remap = false)
    private void belvedor$overlayCartTempHealthColor(int width, int height, MatrixStack matrixStack, CallbackInfo ci) {
        // Uses the render view entity rather than the local player, so spectating a non-player
        // draws nothing extra.
        Entity camera = Minecraft.func_71410_x().func_175606_aa();
        if (!(camera instanceof PlayerEntity)) {
            return;
        }

        PlayerEntity player = (PlayerEntity) camera;

        float tempHealth = belvedor$getCartTempHealthBonus(player);
        if (tempHealth <= 0.0F) {
            return;
        }

        int health = MathHelper.func_76123_f(player.func_110143_aJ());
        ModifiableAttributeInstance maxHealthAttribute = player.func_110148_a(Attributes.field_233818_a_);
        if (maxHealthAttribute == null) {
            return;
        }

        float healthMax = (float) maxHealthAttribute.func_111126_e();
        // Example: max health 30 with a 10-point bonus gives normalMaxHealth 20.
        int normalMaxHealth = MathHelper.func_76123_f(Math.max(0.0F, healthMax - tempHealth));

        // If current health does not exceed the normal maximum, no bonus hearts are filled, so
        // there is nothing to recolor.
        if (health <= normalMaxHealth) {
            return;
        }

        // Same row layout as the vanilla health bar
        float absorption = MathHelper.func_76123_f(player.func_110139_bj());
        // Example: max 30, absorption 0 gives ceil(1.5) = 2 rows, rowHeight max(10-0,3) = 10,
        // consumedHeight 20. More rows squeeze rowHeight down to at least 3.
        int healthRows = MathHelper.func_76123_f((healthMax + absorption) / 2.0F / 10.0F);
        int rowHeight = Math.max(10 - (healthRows - 2), 3);
        int consumedHeight = healthRows * rowHeight + (rowHeight != 10 ? 10 - rowHeight : 0);

        int left = width / 2 - 91;
        // ForgeIngameGui.left_height has already been advanced past the health bar by the time
        // this TAIL injection runs. Subtracting consumedHeight recovers the bar's base y.
        int top = height - (ForgeIngameGui.left_height - consumedHeight);
        int maxHeartSlots = MathHelper.func_76123_f((healthMax + absorption) / 2.0F);
        // In hardcore worlds the hardcore heart row of the texture is used (y 45 instead of 0).
        int iconTop = 9 * (player.field_70170_p.func_72912_H().func_76093_s() ? 5 : 0);
        int margin = belvedor$heartTextureMargin(player);

        RenderSystem.enableBlend();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ForgeIngameGui.field_230665_h_);

        ForgeIngameGui gui = (ForgeIngameGui) (Object) this;

        // Example: health 25 with normal maximum 20 visits slots 10, 11 and 12 (start health 20,
        // 22, 24). Slot 12 has filledUnits 1 and gets the half-heart icon.
        for (int slot = 0; slot < maxHeartSlots; slot++) {
            int slotStartHealth = slot * 2;
            if (slotStartHealth < normalMaxHealth || slotStartHealth >= health) {
                continue;
            }

            int filledUnits = Math.min(2, health - slotStartHealth);
            if (filledUnits <= 0) {
                continue;
            }

            int row = MathHelper.func_76123_f((slot + 1) / 10.0F) - 1;
            int x = left + slot % 10 * 8;
            int y = top - row * rowHeight;
            // Column 144 is the full-heart icon and 153 the half-heart icon, both shifted by the
            // margin.
            int iconLeft = margin + (filledUnits == 1 ? 153 : 144);
            gui.func_238474_b_(matrixStack, x, y, iconLeft, iconTop, 9, 9);
        }

        RenderSystem.disableBlend();
    }

    @Unique
    private static float belvedor$getCartTempHealthBonus(PlayerEntity player) {
        Effect tempHealthEffect = belvedor$getCartTempHealthEffect();
        // Returns 0 unless the effect is present, so a leftover modifier without the effect draws
        // nothing.
        if (tempHealthEffect == null || !player.func_70644_a(tempHealthEffect)) {
            return 0.0F;
        }

        ModifiableAttributeInstance maxHealthAttribute = player.func_110148_a(Attributes.field_233818_a_);
        if (maxHealthAttribute == null) {
            return 0.0F;
        }

        AttributeModifier modifier = maxHealthAttribute.func_111127_a(BELVEDOR_CART_TEMP_HEALTH_UUID);
        // Only a flat ADDITION amount can be subtracted from max health as heart points, so any
        // other operation is ignored. Negative amounts are clamped to 0.
        if (modifier == null || modifier.func_220375_c() != AttributeModifier.Operation.ADDITION) {
            return 0.0F;
        }

        return (float) Math.max(0.0D, modifier.func_111164_d());
    }

    // Looked up reflectively so a missing or changed field just disables the overlay
    @Unique
    private static Effect belvedor$getCartTempHealthEffect() {
        try {
            Field field = CartEffects.class.getField("TEMP_HEALTH");
            Object value = field.get(null);
            if (!(value instanceof RegistryObject)) {
                return null;
            }

            Object effect = ((RegistryObject<?>) value).get();
            if (!(effect instanceof Effect)) {
                return null;
            }

            return (Effect) effect;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    // Heart texture offset for the poison and wither variants
    @Unique
    private static int belvedor$heartTextureMargin(PlayerEntity player) {
        // Base column 16. Poison adds 36 and wither 72. Poison wins if both are active.
        int margin = 16;
        if (player.func_70644_a(Effects.field_76436_u)) {
            margin += 36;
        } else if (player.func_70644_a(Effects.field_82731_v)) {
            margin += 72;
        }

        return margin;
    }
}
