/*
 * When BakuretsuKazanAbility's charge ends and ability griefing is disabled in the server config,
 * it queues a MAGU temporary fruit layer field around the user through TemporaryFruitLayerHandler.
 * The field's size follows how far the charge got.
 */
package net.belvedor.seacoremod.mixin.magu;

import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.magu.BakuretsuKazanAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;

@Mixin(value = BakuretsuKazanAbility.class, remap = false)
public abstract class BakuretsuKazanAbilityMixin {

    /**
     * Shadowed from the target so the hook can read the charge level that onChargeEnd just
     * finished with.
     */
    @Shadow
    @Final
    private ChargeComponent chargeComponent;

    @Inject(method = "onChargeEnd", at = @At("TAIL"), remap = false)
    private void belvedor$placeNoGriefMagma(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        // Placement happens only on the server side (f_46443_ is the level's client-side flag).
        if (!ServerConfig.isAbilityGriefingEnabled() && !entity.m_9236_().f_46443_) {
            // A charge percentage of 0.5 gives 8 and 1.0 gives 16. Anything under 1/16 truncates
            // to 0 and is raised to 1, so the range is never zero.
            int range = Math.max(1, (int) (this.chargeComponent.getChargePercentage() * 16.0F));
            // The fourth argument is range capped at 6: range 16 passes 6, and range 3 passes 3.
            TemporaryFruitLayerHandler.enqueueField(entity, entity.m_20183_(), range, Math.min(6, range), TemporaryFruitLayerBlock.Kind.MAGU);
        }
    }
}
