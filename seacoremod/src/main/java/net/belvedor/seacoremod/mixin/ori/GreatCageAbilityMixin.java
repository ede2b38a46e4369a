/*
 * Replaces GreatCageAbility's continuity start with a single cage placement through
 * OriCagePlacement, and removes the tracked cage when continuity ends. The start hook cancels the
 * original every time, so the ability's own start logic never runs. The end hook does not cancel,
 * so after the removal the original end logic still runs.
 */
package net.belvedor.seacoremod.mixin.ori;

import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.events.OriCagePlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.ori.GreatCageAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

@Mixin(value = GreatCageAbility.class, remap = false)
public abstract class GreatCageAbilityMixin {

    @Inject(method = "startContinuityEvent", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$placeInstantNoGriefCage(LivingEntity caster, IAbility ability, CallbackInfo ci) {
        // Cancelled before the side check, so on the client the original start logic is skipped
        // and nothing else happens.
        ci.cancel();

        if (caster.m_9236_().f_46443_) {
            return;
        }

        // The block tracker's positions are cleared so it starts empty before the new cage is
        // placed. If the ability has no block tracker, this step is skipped.
        ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get())
                .ifPresent(BlockTrackerComponent::clearPositions);
        OriCagePlacement.placeGreatCage(caster, caster.m_20183_(), ability);
    }

    @Inject(method = "endContinuityEvent", at = @At("HEAD"), remap = false, require = 1)
    private void belvedor$removeInstantCage(LivingEntity caster, IAbility ability, CallbackInfo ci) {
        // This hook has no client-side check, so removal is requested on whichever side continuity
        // ends.
        OriCagePlacement.removeTracked(caster, ability);
    }
}
