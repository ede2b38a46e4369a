/*
 * Keeps the Shima Yurashi ability from acting on blocks when ability griefing is disabled by
 * clearing the block tracker component's positions and the particle details' positions. The clear
 * runs after startChargeEvent finishes and again before endChargeEvent begins, with the config
 * read fresh on each call.
 */
package net.belvedor.seacoremod.mixin.grief;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.gura.ShimaYurashiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;

@Mixin(value = ShimaYurashiAbility.class, remap = false)
public abstract class ShimaYurashiAbilityMixin {

  @Shadow
  private BlockTrackerComponent blockTrackerComponent;

  @Shadow
  private BreakingBlocksParticleEffect.Details details;

  /**
   * Running at TAIL removes whatever positions the original start handler recorded in either
   * place.
   */
  @Inject(method = "startChargeEvent", at = @At("TAIL"), remap = false, require = 1)
  private void belvedor$clearNoGriefPreview(LivingEntity entity, IAbility ability, CallbackInfo ci) {
    this.belvedor$clearIfNoGrief();
  }

  /**
   * Running at HEAD means the original end handler begins with no tracked or particle positions
   * while griefing is off.
   */
  @Inject(method = "endChargeEvent", at = @At("HEAD"), remap = false, require = 1)
  private void belvedor$preventNoGriefFallingBlocks(LivingEntity entity, IAbility ability, CallbackInfo ci) {
    this.belvedor$clearIfNoGrief();
  }

  private void belvedor$clearIfNoGrief() {
    if (!ServerConfig.isAbilityGriefingEnabled()) {
      this.blockTrackerComponent.clearPositions();
      this.details.clearPositions();
    }
  }
}
