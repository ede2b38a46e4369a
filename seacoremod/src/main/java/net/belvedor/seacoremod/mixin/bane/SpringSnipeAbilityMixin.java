/*
 * Adjusts the library's SpringSnipeAbility in three places. The 50.0F constant in a static lambda
 * and in duringContinuityEvent becomes 5.0F. The cooldown started in endContinuityEvent no longer
 * uses the value the ability passed and instead grows as the ratio of m_21223_ to m_21233_ falls.
 * With require = 1, Mixin reports an error if any of these targets is not found, rather than
 * silently skipping it.
 */
package net.belvedor.seacoremod.mixin.bane;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.abilities.bane.SpringSnipeAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;

@Mixin(value = SpringSnipeAbility.class, remap = false)
public abstract class SpringSnipeAbilityMixin {

    /**
     * Both 50.0F edits must match so the two sites keep showing and using the same number.
     */
    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 50.0F), remap = false, require = 1)
    private static float belvedor$damageTooltip(float original) {
        return 5.0F;
    }

    @ModifyConstant(method = "duringContinuityEvent", constant = @Constant(floatValue = 50.0F), remap = false, require = 1)
    private float belvedor$reduceDamage(float original) {
        return 5.0F;
    }

    @Redirect(
            method = "endContinuityEvent",
            at = @At(value = "INVOKE",
                    target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/CooldownComponent;startCooldown(Lnet/minecraft/world/entity/LivingEntity;F)V"),
            remap = false,
            require = 1)
    private void belvedor$healthScaledCooldown(CooldownComponent component, LivingEntity entity, float original) {
        // A m_21233_ of zero or less gives a fraction of 0, so the division never divides by zero
        // and the longest cooldown applies.
        float healthFraction = entity.m_21233_() <= 0.0F ? 0.0F : entity.m_21223_() / entity.m_21233_();
        // The cooldown runs from 100 at a fraction of 1 up to 160 at 0. For example, 5 over 20
        // gives 0.25, and 100 + 60 × 0.75 = 145.
        component.startCooldown(entity, 100.0F + 60.0F * (1.0F - healthFraction));
    }
}
