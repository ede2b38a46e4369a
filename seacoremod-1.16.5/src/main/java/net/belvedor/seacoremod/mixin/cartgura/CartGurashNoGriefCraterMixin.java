/*
 * Cancels the crater-carving method of a separately loaded Gura ability whenever the Mine Mine no
 * Mi common config disables ability griefing, so no crater blocks are carved. @Pseudo lets the
 * mixin load even when the target class is absent.
 */
package net.belvedor.seacoremod.mixin.cartgura;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.config.CommonConfig;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.guraextra.GurashAbility", remap = false)
public abstract class CartGurashNoGriefCraterMixin {

    /**
     * Injects at HEAD, so cancelling skips the whole crater-carving body, block budget included.
     * The parameter list must match the target method exactly.
     */
    @Inject(method = "carveCraterBand", at = @At("HEAD"), remap = false, cancellable = true)
    private void belvedor$skipCraterCarvingWhenNoGrief(LivingEntity user, Vector3d center, double previousRadiusXZ, double previousRadiusY, double targetRadiusXZ, double targetRadiusY, int blockBudget, CallbackInfo ci) {
        // The config is read on each call, so changing the setting takes effect without a restart.
        if (!CommonConfig.INSTANCE.isAbilityGriefingEnabled()) {
            ci.cancel();
        }
    }
}
