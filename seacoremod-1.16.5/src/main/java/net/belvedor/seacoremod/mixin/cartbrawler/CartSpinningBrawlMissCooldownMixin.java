/*
 * Tracks, for each ability instance, whether the dash that onUseEvent starts ends without
 * connecting. The flag is set when that continuity starts. It is cleared when onHitEvent starts
 * pulling a target, when onChargeEnd starts continuity, or when either cooldown redirect runs.
 * onContinuityEnd reads it to choose between the miss cooldown and the original one. Velocity
 * writes in charge and continuity ticks, plus the throw in onChargeEnd, are routed through
 * Brawler35Hooks with their arguments unchanged.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.belvedor.seacoremod.hooks.Brawler35Hooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;

/**
 * BelveDor balance change:
 * - The cooldown started in onChargeEnd is replaced with a short cooldown of 10.
 * - If the continuity started in onUseEvent ends without a grab or a hit finish,
 *   the cooldown is also 10.
 * - The grabbed target is thrown through Brawler35Hooks, ignoring knockback.
 * - Continuity/charging movement uses the shared Brawler35Hooks movement hook.
 */
@Pseudo
@Mixin(
    targets = "net.talsario.cartaddon.abilities.brawler2.ReworkedSpinningBrawlAbility",
    remap = false
)
public abstract class CartSpinningBrawlMissCooldownMixin {

    /**
     * Passed to startCooldown in the same units as the original argument; both cooldown redirects
     * use it.
     */
    private static final float BELVEDOR_MISS_COOLDOWN = 10.0f;

    /**
     * Starts false for a new instance and is only meaningful between onUseEvent and the next
     * cooldown start.
     */
    @Unique
    private boolean belvedor$missedDashWindow;

    /**
     * The original cooldown value is ignored, so every onChargeEnd cooldown is 10. Clearing the
     * flag first means a later onContinuityEnd will not apply the miss cooldown a second time.
     */
    @Redirect(
        method = "onChargeEnd(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/CooldownComponent;startCooldown(Lnet/minecraft/entity/LivingEntity;F)V"
        )
    )
    private void belvedor$shortMissCooldown(
        CooldownComponent cooldownComponent,
        LivingEntity entity,
        float originalCooldown
    ) {
        belvedor$missedDashWindow = false;
        cooldownComponent.startCooldown(entity, BELVEDOR_MISS_COOLDOWN);
    }

    /**
     * The continuity started here is the dash window that the flag tracks.
     */
    @Redirect(
        method = "onUseEvent(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/ContinuousComponent;startContinuity(Lnet/minecraft/entity/LivingEntity;F)V"
        )
    )
    private void belvedor$markMissedDashWindow(
        ContinuousComponent continuousComponent,
        LivingEntity entity,
        float thresholdTime
    ) {
        // Stays set until a grab or a hit finish clears it.
        belvedor$missedDashWindow = true;
        // The original call still runs with its own threshold; the redirect only adds the flag
        // write.
        continuousComponent.startContinuity(entity, thresholdTime);
    }

    /**
     * A grab in onHitEvent means the dash connected, so onContinuityEnd keeps the original
     * cooldown.
     */
    @Redirect(
        method = "onHitEvent(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/init/ModDamageSource;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)Z",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/GrabEntityComponent;startPulling(Lnet/minecraft/entity/LivingEntity;)V"
        )
    )
    private void belvedor$clearMissedDashWindowOnManualGrab(
        GrabEntityComponent grabComponent,
        LivingEntity entity
    ) {
        belvedor$missedDashWindow = false;
        grabComponent.startPulling(entity);
    }

    /**
     * Continuity started from onChargeEnd counts as a hit finish, so the ending of that continuity
     * is not treated as a miss.
     */
    @Redirect(
        method = "onChargeEnd(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/ContinuousComponent;startContinuity(Lnet/minecraft/entity/LivingEntity;F)V"
        )
    )
    private void belvedor$clearMissedDashWindowOnHitFinish(
        ContinuousComponent continuousComponent,
        LivingEntity entity,
        float thresholdTime
    ) {
        belvedor$missedDashWindow = false;
        continuousComponent.startContinuity(entity, thresholdTime);
    }

    /**
     * Each setDeltaMovement(Entity, x, y, z) call in onContinuityTick goes to the hook with the
     * same three components.
     */
    @Redirect(
        method = "onContinuityTick(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/helpers/AbilityHelper;setDeltaMovement(Lnet/minecraft/entity/Entity;DDD)V"
        )
    )
    private void belvedor$forceContinuityKnockback(
        Entity entity,
        double x,
        double y,
        double z
    ) {
        Brawler35Hooks.forceBrawlerMovement(entity, x, y, z);
    }

    /**
     * Same routing for the component form inside onChargeTick; the vector form there is handled
     * separately below.
     */
    @Redirect(
        method = "onChargeTick(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/helpers/AbilityHelper;setDeltaMovement(Lnet/minecraft/entity/Entity;DDD)V"
        )
    )
    private void belvedor$forceChargeKnockback(
        Entity entity,
        double x,
        double y,
        double z
    ) {
        Brawler35Hooks.forceBrawlerMovement(entity, x, y, z);
    }

    /**
     * The vector overload carries a resetFallDistance flag that the hook call does not take, so it
     * is handled after the hook.
     */
    @Redirect(
        method = "onChargeTick(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/helpers/AbilityHelper;setDeltaMovement(Lnet/minecraft/entity/Entity;Lnet/minecraft/util/math/vector/Vector3d;Z)V"
        )
    )
    private void belvedor$forceChargeVectorMovement(
        Entity entity,
        Vector3d motion,
        boolean resetFallDistance
    ) {
        Brawler35Hooks.forceBrawlerMovement(entity, motion);
        // The field is zeroed only when the original call asked for a reset and the entity is
        // non-null; movement is applied either way.
        if (resetFallDistance && entity != null) {
            entity.field_70143_R = 0.0F;
        }
    }

    /**
     * The horizontal and vertical powers pass through unchanged; only the throw implementation
     * differs.
     */
    @Redirect(
        method = "onChargeEnd(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/GrabEntityComponent;throwTarget(Lnet/minecraft/entity/LivingEntity;DD)V"
        )
    )
    private void belvedor$throwGrabbedIgnoringKnockback(
        GrabEntityComponent grabComponent,
        LivingEntity entity,
        double horizontalPower,
        double yPower
    ) {
        Brawler35Hooks.throwGrabbedIgnoringKnockback(grabComponent, entity, horizontalPower, yPower);
    }

    /**
     * Example: a dash that ends with the flag still true gets 10. If a grab or hit finish cleared
     * it, the original value, such as 200, is kept.
     */
    @Redirect(
        method = "onContinuityEnd(Lnet/minecraft/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/CooldownComponent;startCooldown(Lnet/minecraft/entity/LivingEntity;F)V"
        )
    )
    private void belvedor$shortFailedDashCooldown(
        CooldownComponent cooldownComponent,
        LivingEntity entity,
        float originalCooldown
    ) {
        float cooldown = belvedor$missedDashWindow ? BELVEDOR_MISS_COOLDOWN : originalCooldown;
        // Reset after reading, so a cooldown started later without a new onUseEvent sees false.
        belvedor$missedDashWindow = false;
        cooldownComponent.startCooldown(entity, cooldown);
    }
}
