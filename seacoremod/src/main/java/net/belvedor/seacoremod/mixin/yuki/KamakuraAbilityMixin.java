/*
 * When ability griefing is disabled in the server config, this replaces the ability's use with a
 * timed igloo. The constructor hook attaches an extra continuous component. Each use then either
 * stops that component if it is running, or asks YukiKamakuraTemporaryHandler to place an igloo
 * and starts the component for DURATION_TICKS. The component's end event clears the igloo and
 * starts a cooldown of 160. When griefing is enabled, the original use runs untouched.
 */
package net.belvedor.seacoremod.mixin.yuki;

import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.events.YukiKamakuraTemporaryHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.yuki.KamakuraAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;

@Mixin(value = KamakuraAbility.class, remap = false)
public abstract class KamakuraAbilityMixin extends Ability {
    /**
     * This is assigned only by the constructor hook, so onUseEvent depends on the RETURN injection
     * having run first.
     */
    @Unique
    private ContinuousComponent belvedor$duration;

    /**
     * It exists only so the class compiles against Ability's constructor.
     */
    protected KamakuraAbilityMixin(AbilityCore<? extends IAbility> core) {
        super(core);
    }

    @Inject(method = "<init>(Lxyz/pixelatedw/mineminenomi/api/abilities/AbilityCore;)V", at = @At("RETURN"), remap = false, require = 1)
    private void belvedor$addTemporaryDuration(AbilityCore<KamakuraAbility> core, CallbackInfo ci) {
        // The end event is registered here once, so every way the duration ends goes through
        // belvedor$clearTemporaryIgloo.
        this.belvedor$duration = new ContinuousComponent(this, true).addEndEvent(this::belvedor$clearTemporaryIgloo);
        this.addComponents(this.belvedor$duration);
    }

    @Inject(method = "onUseEvent(Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$useTemporaryIglooWhenNoGrief(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        if (ServerConfig.isAbilityGriefingEnabled()) {
            return;
        }

        // A second use while the igloo is active stops the duration early instead of placing
        // another igloo.
        if (this.belvedor$duration.isContinuous()) {
            this.belvedor$duration.stopContinuity(entity);
        } else if (YukiKamakuraTemporaryHandler.place(entity)) {
            this.belvedor$duration.startContinuity(entity, YukiKamakuraTemporaryHandler.DURATION_TICKS);
        }

        // The cancel applies to every non-griefing path, including a failed place, so the original
        // placement never runs.
        ci.cancel();
    }

    @Unique
    private void belvedor$clearTemporaryIgloo(LivingEntity entity, IAbility ability) {
        // Clearing and the cooldown are skipped when the level's f_46443_ flag is set.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        YukiKamakuraTemporaryHandler.clear(entity);
        this.cooldownComponent.startCooldown(entity, 160.0F);
    }
}
