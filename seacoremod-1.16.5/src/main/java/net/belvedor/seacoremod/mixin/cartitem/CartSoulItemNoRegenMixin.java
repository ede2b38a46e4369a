/*
 * Changes how the soul item applies effects in its use-finished handler (SRG func_77654_b).
 * Regeneration is neither removed from nor added to the user. Every other effect passes through to
 * the real LivingEntity calls.
 */
package net.belvedor.seacoremod.mixin.cartitem;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.items.SoulItem", remap = false)
public abstract class CartSoulItemNoRegenMixin {

    /**
     * Redirects the remove-effect call. Returning false for regeneration leaves any regeneration
     * the entity already has in place and reports that nothing was removed.
     */
    @Redirect(
            method = "func_77654_b",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;func_195063_d(Lnet/minecraft/potion/Effect;)Z"),
            remap = false
    )
    private boolean belvedor$keepExistingRegen(LivingEntity entity, Effect effect) {
        if (effect == Effects.field_76428_l) {
            return false;
        }

        return entity.func_195063_d(effect);
    }

    /**
     * Redirects the add-effect call. A regeneration instance is dropped, but true is returned so
     * the caller sees the add as successful.
     */
    @Redirect(
            method = "func_77654_b",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/LivingEntity;func_195064_c(Lnet/minecraft/potion/EffectInstance;)Z"),
            remap = false
    )
    private boolean belvedor$suppressSoulRegen(LivingEntity entity, EffectInstance effectInstance) {
        // The null check guards getPotion. A null instance falls through to the real add call
        // unchanged.
        if (effectInstance != null && effectInstance.func_188419_a() == Effects.field_76428_l) {
            return true;
        }

        return entity.func_195064_c(effectInstance);
    }
}
