/*
 * After a RyuseiKazanProjectile hits a block with ability griefing disabled, it places a MAGU
 * temporary field at the struck block right away. The field is attributed to the projectile's
 * owner.
 */
package net.belvedor.seacoremod.mixin.magu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.RyuseiKazanProjectile;

@Mixin(value = RyuseiKazanProjectile.class, remap = false)
public abstract class RyuseiKazanProjectileMixin {

    @Inject(method = "blockHitEvent", at = @At("TAIL"), remap = false)
    private void belvedor$placeNoGriefMagma(BlockHitResult result, CallbackInfo ci) {
        RyuseiKazanProjectile self = (RyuseiKazanProjectile) (Object) this;
        LivingEntity owner = self.getOwner();
        // Both conditions must hold, and a projectile with no owner leaves no field.
        if (!ServerConfig.isAbilityGriefingEnabled() && owner != null) {
            // The 2 and 2 field is smaller than DaiFunkaProjectile's 3 and 3, and like that one it
            // is placed at once rather than queued.
            TemporaryFruitLayerHandler.placeImmediateField(
                    owner, result.m_82425_(), 2, 2, TemporaryFruitLayerBlock.Kind.MAGU);
        }
    }
}
