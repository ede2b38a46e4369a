/*
 * Reworks the Gomu Gomu no Gatling ability: its 140 cooldown constant becomes 280 in the
 * constructor, the mode change handler and the tooltip, a new check blocks starting or continuing
 * the ability while the user holds a grabbed target, and the first effect the continuity tick
 * would add to the user is dropped. The grab check is registered per ability instance from the
 * constructor and then runs through the ability's own can-use and continue-use check lists.
 */
package net.belvedor.seacoremod.mixin.gomu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.util.Result;

@Mixin(value = GomuGomuNoGatlingAbility.class, remap = false)
public abstract class GomuGomuNoGatlingMixin {

    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = 140.0F), remap = false, require = 1)
    private float belvedor$doubleNoGearCooldownDefault(float original) {
        return 280.0F;
    }

    /**
     * Covers the 140 inside altModeChangeEvent, which the constructor replacement does not reach.
     */
    @ModifyConstant(method = "altModeChangeEvent", constant = @Constant(floatValue = 140.0F), remap = false, require = 1)
    private float belvedor$doubleNoGearCooldownAfterModeChange(float original) {
        return 280.0F;
    }

    @ModifyConstant(method = "lambda$static$0", constant = @Constant(floatValue = 140.0F), remap = false, require = 1)
    private static float belvedor$doubleNoGearCooldownTooltip(float original) {
        return 280.0F;
    }

    /**
     * TAIL adds the checks after the original constructor has finished setting up the instance.
     */
    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    private void belvedor$registerGrabConflict(AbilityCore<GomuGomuNoGatlingAbility> core, CallbackInfo ci) {
        GomuGomuNoGatlingAbility ability = (GomuGomuNoGatlingAbility) (Object) this;
        ability.addCanUseCheck(this::belvedor$requiresNoActiveGrab);
        ability.addContinueUseCheck(this::belvedor$requiresNoActiveGrab);
    }

    @Unique
    private Result belvedor$requiresNoActiveGrab(LivingEntity entity, IAbility ability) {
        if (GrabEntityComponent.hasGrabbed(entity, ability)) {
            return Result.fail(Component.m_237113_("Cannot use Gatling while holding a grabbed target!"));
        }

        return Result.success();
    }

    /**
     * ordinal = 0 targets only the first addEffect call in tickContinuityEvent; returning false
     * tells the caller the effect was not added, and that effect instance is never applied to the
     * entity.
     */
    @Redirect(method = "tickContinuityEvent", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/LivingEntity;addEffect(Lnet/minecraft/world/effect/MobEffectInstance;)Z",
            ordinal = 0, remap = true), remap = false, require = 1)
    private boolean belvedor$skipSelfMovementBlock(LivingEntity entity, MobEffectInstance effectInstance) {
        return false;
    }
}
