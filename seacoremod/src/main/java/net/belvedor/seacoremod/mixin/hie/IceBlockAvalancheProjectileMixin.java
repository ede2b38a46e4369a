/*
 * When ability griefing is off, an ice block avalanche impact still leaves temporary HIE layer
 * blocks, queued through TemporaryFruitLayerHandler around the block that was hit.
 */
package net.belvedor.seacoremod.mixin.hie;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.hie.IceBlockAvalancheProjectile;

@Mixin(value = IceBlockAvalancheProjectile.class, remap = false)
public abstract class IceBlockAvalancheProjectileMixin {

    @Inject(method = "onBlockImpactEvent", at = @At("TAIL"), remap = false)
    private void belvedor$placeNoGriefIce(BlockHitResult result, CallbackInfo ci) {
        IceBlockAvalancheProjectile self = (IceBlockAvalancheProjectile) (Object) this;
        LivingEntity owner = self.getOwner();

        // With griefing enabled the projectile's own behaviour stands, and without an owner
        // nothing is queued.
        if (ServerConfig.isAbilityGriefingEnabled() || owner == null) {
            return;
        }

        // Radius is half the size, rounded and clamped to 1..12: size 7 gives round(3.5) = 4, size
        // 30 gives 12. The next argument is at least 2.
        int radius = Math.max(1, Math.min(12, Math.round(self.getSize() / 2.0F)));
        TemporaryFruitLayerHandler.enqueueField(owner, result.m_82425_(), radius, Math.max(2, radius),
                TemporaryFruitLayerBlock.Kind.HIE);
    }
}
