/*
 * Stops grabs in the grab component whenever the grabbing entity or the grabbed one is frozen, as
 * judged by FrozenMovementGuard.isFrozen. Starting a grab, whether by nearest search or manually,
 * is refused at the head of the method by returning false. A grab already in progress is ended in
 * both the continuation check and the per-tick update: the held entity is released first, then the
 * original code is stopped. The shadowed grabbedEntity field and release method let the injected
 * code see the current grab and end it.
 */
package net.belvedor.seacoremod.mixin.mmnm;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.util.FrozenMovementGuard;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;

@Mixin(value = GrabEntityComponent.class, remap = false)
public abstract class GrabEntityComponentFrozenGuardMixin
{
    /**
     * Holds the entity currently held; hasFrozenSide reads it so a frozen victim also breaks the
     * grab.
     */
    @Shadow(remap = false) private LivingEntity grabbedEntity;

    @Shadow(remap = false) public abstract void release(LivingEntity entity);

    @Inject(method = "grabNearest(Lnet/minecraft/entity/LivingEntity;FFZ)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void belvedor$blockFrozenGrabNearest(LivingEntity entity, float distance, float size, boolean checkForSight, CallbackInfoReturnable<Boolean> cir)
    {
        if (FrozenMovementGuard.isFrozen(entity))
        {
            // Setting a return value on a cancellable callback also cancels the original method,
            // so no search or grab runs.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "grabManually(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/entity/LivingEntity;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void belvedor$blockFrozenGrabManual(LivingEntity entity, LivingEntity target, CallbackInfoReturnable<Boolean> cir)
    {
        // Both sides are checked here because the target is known before the grab starts.
        if (FrozenMovementGuard.isFrozen(entity) || FrozenMovementGuard.isFrozen(target))
        {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "canContinueGrab(Lnet/minecraft/entity/LivingEntity;)Z", at = @At("HEAD"), cancellable = true, remap = false)
    private void belvedor$stopFrozenGrabContinuation(LivingEntity entity, CallbackInfoReturnable<Boolean> cir)
    {
        if (this.belvedor$hasFrozenSide(entity))
        {
            // The grab is released before false is returned, so it actually ends instead of only
            // being reported as unable to continue.
            this.release(entity);
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "doTick(Lnet/minecraft/entity/LivingEntity;)V", at = @At("HEAD"), cancellable = true, remap = false)
    private void belvedor$skipFrozenGrabTick(LivingEntity entity, CallbackInfo ci)
    {
        if (this.belvedor$hasFrozenSide(entity))
        {
            this.release(entity);
            // Cancelling skips the rest of doTick for this tick, after the grab has been released.
            ci.cancel();
        }
    }

    private boolean belvedor$hasFrozenSide(LivingEntity entity)
    {
        // A grab counts as frozen if either side is frozen.
        return FrozenMovementGuard.isFrozen(entity) || FrozenMovementGuard.isFrozen(this.grabbedEntity);
    }
}
