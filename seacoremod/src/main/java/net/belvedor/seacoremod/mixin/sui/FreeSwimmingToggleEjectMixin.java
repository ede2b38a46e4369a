/*
 * Hooks two methods of the free-swimming ability so that, for a server player,
 * SuiSwimStaminaHandler can take over its toggle and its per-tick swimming. At the head of
 * useEvent the handler is asked to begin a toggle-off ejection, and the original toggle is
 * cancelled whenever it reports that one began. While the handler reports the player as ejecting,
 * the tick hook cancels the ability's directional swimming. The two hooks share no fields; they
 * are linked only through the handler's state.
 */
package net.belvedor.seacoremod.mixin.sui;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.events.SuiSwimStaminaHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

@Mixin(value = FreeSwimmingAbility.class, remap = false)
public abstract class FreeSwimmingToggleEjectMixin {
    @Inject(method = "useEvent(Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void belvedor$ejectInsteadOfStoppingUnderground(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        // Non-player entities and client-side calls fall through to the original method unchanged.
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        // The double cast through Object is how injected code gets the target instance with its
        // real type.
        FreeSwimmingAbility self = (FreeSwimmingAbility) (Object) this;
        if (SuiSwimStaminaHandler.beginToggleOffEjection(player, self)) {
            ci.cancel();
        }
    }

    @Inject(method = "tickContinuityEvent(Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 1
    )
    private void belvedor$skipDirectionalSwimmingDuringEjection(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        if (!(entity instanceof ServerPlayer player) || !SuiSwimStaminaHandler.isEjecting(player)) {
            return;
        }
        // This runs on every tick of the ejection: it keeps f_19794_ set and f_19789_ at zero, and
        // the cancel stops the ability's own tick body.
        player.f_19794_ = true;
        player.f_19789_ = 0.0F;
        ci.cancel();
    }
}
