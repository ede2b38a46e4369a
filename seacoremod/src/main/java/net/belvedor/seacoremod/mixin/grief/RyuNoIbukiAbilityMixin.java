/*
 * When ability griefing is disabled, empties the Ryu no Ibuki ability's list of affected blocks
 * and the particle details' positions, both right after charging starts and right before charging
 * ends. Both injections share one helper that reads the config on every call, so toggling griefing
 * takes effect on the next charge event.
 */
package net.belvedor.seacoremod.mixin.grief;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.ryusoken.RyuNoIbukiAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;

@Mixin(value = RyuNoIbukiAbility.class, remap = false)
public abstract class RyuNoIbukiAbilityMixin {

  @Shadow
  @Final
  private List<BlockPos> affectedBlocks;

  @Shadow
  @Final
  private BreakingBlocksParticleEffect.Details details;

  /**
   * TAIL runs the clear after the original start handler has finished, so anything it added to
   * either collection is removed.
   */
  @Inject(method = "startChargeEvent", at = @At("TAIL"), remap = false, require = 1)
  private void belvedor$clearNoGriefPreview(LivingEntity entity, IAbility ability, CallbackInfo ci) {
    this.belvedor$clearIfNoGrief();
  }

  /**
   * HEAD clears before the original end handler runs, so that handler starts with both collections
   * empty when griefing is off.
   */
  @Inject(method = "endChargeEvent", at = @At("HEAD"), remap = false, require = 1)
  private void belvedor$preventNoGriefFallingBlocks(LivingEntity entity, IAbility ability, CallbackInfo ci) {
    this.belvedor$clearIfNoGrief();
  }

  private void belvedor$clearIfNoGrief() {
    if (!ServerConfig.isAbilityGriefingEnabled()) {
      this.affectedBlocks.clear();
      this.details.clearPositions();
    }
  }
}
