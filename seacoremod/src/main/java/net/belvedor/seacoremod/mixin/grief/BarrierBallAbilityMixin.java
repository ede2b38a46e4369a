/*
 * Replaces the barrier ball's start logic when ability griefing is off: the original
 * startContinuityEvent is cancelled, and a hollow sphere of barrier blocks is placed around the
 * point the caster is looking at within 64 blocks, skipping positions that protection rules or
 * areas forbid. The positions actually placed then replace whatever the ability's block tracker
 * component held. With griefing on, the original method runs untouched.
 */
package net.belvedor.seacoremod.mixin.grief;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.bari.BarrierBallAbility;
import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.protection.DefaultProtectionRules;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModTags;

@Mixin(value = BarrierBallAbility.class, remap = false)
public abstract class BarrierBallAbilityMixin {

  @Inject(method = "startContinuityEvent", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
  private void belvedor$placeBarrierBallWithNoGrief(LivingEntity caster, IAbility ability, CallbackInfo ci) {
    if (ServerConfig.isAbilityGriefingEnabled()) {
      return;
    }

    // Cancelling before the level and ray checks means that on a non-server level, or with no hit,
    // nothing is placed and the original method still does not run.
    ci.cancel();

    if (!(caster.m_9236_() instanceof ServerLevel level)) {
      return;
    }

    HitResult hit = WyHelper.rayTraceBlocksAndEntities(caster, 64.0D);
    if (hit == null) {
      return;
    }

    BlockPos center = BlockPos.m_274446_(hit.m_82450_());
    BlockState barrier = ModBlocks.BARRIER.get().m_49966_();
    // Collects only positions where placement returned true, so the tracker never lists positions
    // that were skipped or refused.
    Set<BlockPos> placed = new HashSet<>();
    int radius = 5;
    int radiusSquare = radius * radius;
    int innerRadiusSquare = 3 * 3;

    for (int y = radius; y >= -radius; y--) {
      for (int x = -radius; x <= radius; x++) {
        for (int z = -radius; z <= radius; z++) {
          int distanceSquare = x * x + y * y + z * z;
          // Keeps only the shell with 9 <= distance squared < 25: offset (3,0,0) gives 9 and is
          // kept, (4,2,0) gives 20 and is kept, (5,0,0) gives 25 and is skipped, as is (2,2,0) at
          // 8.
          if (distanceSquare < innerRadiusSquare || distanceSquare >= radiusSquare) {
            continue;
          }

          BlockPos pos = center.m_7918_(x, y, z);
          if (level.m_151570_(pos) || !NuWorld.isWithinChallengeArenaBounds(level, pos)) {
            continue;
          }

          BlockState current = level.m_8055_(pos);
          if (current.m_204336_(ModTags.Blocks.BLOCK_PROT_RESTRICTED)
              || !DefaultProtectionRules.AIR.check(level, pos, current)) {
            continue;
          }

          // A position outside every protected area yields an empty optional and counts as
          // allowed; inside one, it is forbidden only when that area disallows destroying blocks.
          boolean forbidden = ProtectedAreasData.get(level)
              .getProtectedArea(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
              .map(prot -> !prot.canDestroyBlocks())
              .orElse(false);

          if (!forbidden && level.m_7731_(pos, barrier, 3)) {
            placed.add(pos.m_7949_());
          }
        }
      }
    }

    ability.getComponent(ModAbilityComponents.BLOCK_TRACKER.get()).ifPresent(component -> {
      component.clearPositions();
      component.addPositions(placed);
    });
  }
}
