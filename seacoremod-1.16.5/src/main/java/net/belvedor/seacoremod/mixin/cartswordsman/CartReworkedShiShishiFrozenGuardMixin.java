/*
 * Hooks a swordsman ability so that a "frozen" state blocks it. The constructor registers a
 * can-use check through ShishiFrozenHooks, and the end-of-charge event asks the same hooks whether
 * to abort.
 */
package net.belvedor.seacoremod.mixin.cartswordsman;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.ShishiFrozenHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.abilities.swordsmenextra.ReworkedShiShishiSonsonAbility", remap = false)
public abstract class CartReworkedShiShishiFrozenGuardMixin {

    /**
     * Runs at TAIL, after the ability's own constructor has finished, so the check is added to a
     * fully built Ability. The double cast through Object is needed because the mixin class is not
     * itself an Ability.
     */
    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    private void belvedor$blockUseWhileFrozen(AbilityCore<?> abilityCore, CallbackInfo ci) {
        ShishiFrozenHooks.addFrozenCanUseCheck((Ability) (Object) this);
    }

    @Inject(method = "endChargeEvent", at = @At("HEAD"), remap = false, cancellable = true)
    private void belvedor$abortEndChargeWhileFrozen(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        // When the hook reports true, cancelling at HEAD skips the whole end-charge logic of the
        // ability.
        if (ShishiFrozenHooks.abortEndChargeIfFrozen((Ability) (Object) this, entity)) {
            ci.cancel();
        }
    }
}
