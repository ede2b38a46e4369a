/*
 * Keeps ability slot buttons from drawing a null icon. The icon argument of
 * RendererHelper.drawIcon is swapped for the first non-null choice among the given icon, the
 * ability core's icon, a texture path built from the core's key, and a bundled empty icon.
 */
package net.belvedor.seacoremod.mixin.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.RendererHelper;
import xyz.pixelatedw.mineminenomi.screens.extra.buttons.AbilitySlotButton;

@Mixin(value = AbilitySlotButton.class, remap = false)
public abstract class MmnmAbilitySlotButtonNullIconMixin {

    @Unique
    private static final ResourceLocation BELVEDOR_EMPTY_ABILITY_ICON = new ResourceLocation("mineminenomi", "textures/abilities/empty.png");

    /**
     * The button's ability, read from the real field. It may be null for an empty slot, which the
     * resolver handles.
     */
    @Shadow
    private IAbility ability;

    /**
     * Position and size arguments pass through unchanged. Only the icon is replaced.
     */
    @Redirect(
            method = "func_230430_a_",
            at = @At(
                    value = "INVOKE",
                    target = "Lxyz/pixelatedw/mineminenomi/api/helpers/RendererHelper;drawIcon(Lnet/minecraft/util/ResourceLocation;Lcom/mojang/blaze3d/matrix/MatrixStack;FFFFF)V"
            )
    )
    private void belvedor$drawIconWithNullFallback(ResourceLocation icon, MatrixStack matrixStack, float x, float y, float z, float width, float height) {
        RendererHelper.drawIcon(this.belvedor$resolveSafeIcon(icon), matrixStack, x, y, z, width, height);
    }

    // Falls back to the core's icon, then a path derived from its key, then the empty icon
    @Unique
    private ResourceLocation belvedor$resolveSafeIcon(ResourceLocation icon) {
        if (icon != null) {
            return icon;
        }

        AbilityCore<?> core = this.ability != null ? this.ability.getCore() : null;
        if (core != null) {
            ResourceLocation coreIcon = core.getIcon();
            if (coreIcon != null) {
                return coreIcon;
            }

            ResourceLocation key = core.getKey();
            if (key != null) {
                // Example: a key of mineminenomi:foo becomes
                // mineminenomi:textures/abilities/foo.png. The file is not checked to exist.
                return new ResourceLocation(key.func_110624_b(), "textures/abilities/" + key.func_110623_a() + ".png");
            }
        }

        return BELVEDOR_EMPTY_ABILITY_ICON;
    }
}
