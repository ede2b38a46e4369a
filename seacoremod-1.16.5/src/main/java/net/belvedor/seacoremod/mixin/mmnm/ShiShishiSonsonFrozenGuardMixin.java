/*
 * Keeps the ShiShiShiSonson ability from being used, or from finishing its charge, while frozen.
 * Both decisions are delegated to ShishiFrozenHooks. A frozen can-use check is attached after each
 * ability is constructed. At the head of endChargeEvent, the hook decides whether to abort; when
 * it does, the original event is cancelled.
 */
package net.belvedor.seacoremod.mixin.mmnm;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.ShishiFrozenHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.swordsman.ShiShishiSonsonAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Mixin(value = ShiShishiSonsonAbility.class, remap = false)
public abstract class ShiShishiSonsonFrozenGuardMixin
{
    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    private void belvedor$blockUseWhileFrozen(AbilityCore<?> core, CallbackInfo ci)
    {
        // This runs at TAIL so the check is added to a fully built ability. The cast through
        // Object is needed because the mixin class is not declared as a subtype.
        ShishiFrozenHooks.addFrozenCanUseCheck((Ability) (Object) this);
    }

    @Inject(method = "endChargeEvent", at = @At("HEAD"), cancellable = true, remap = false)
    private void belvedor$abortEndChargeWhileFrozen(LivingEntity entity, IAbility ability, CallbackInfo ci)
    {
        if (ShishiFrozenHooks.abortEndChargeIfFrozen((Ability) (Object) this, entity))
        {
            // Only a true result from the hook skips the original end-of-charge logic.
            ci.cancel();
        }
    }
}
