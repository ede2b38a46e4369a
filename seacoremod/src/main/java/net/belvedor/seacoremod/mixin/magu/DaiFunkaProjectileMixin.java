/*
 * Lowers the 80.0F float literal in DaiFunkaProjectile's three-argument constructor to 30.0F.
 * After each block hit, if ability griefing is off, it places a MAGU temporary field at the struck
 * block right away. Unlike the charged BakuretsuKazan field, the size here is fixed at 3 and 3 and
 * is not queued.
 */
package net.belvedor.seacoremod.mixin.magu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.DaiFunkaProjectile;

@Mixin(value = DaiFunkaProjectile.class, remap = false)
public abstract class DaiFunkaProjectileMixin {

    /**
     * require = 1 makes loading fail if that constructor holds no 80.0F literal to replace.
     */
    @ModifyConstant(
            method = "<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/LivingEntity;Lxyz/pixelatedw/mineminenomi/api/abilities/IAbility;)V",
            constant = @Constant(floatValue = 80.0F),
            remap = false,
            require = 1
    )
    private float belvedor$reduceDamage(float original) {
        return 30.0F;
    }

    @Inject(method = "blockHitEvent", at = @At("TAIL"), remap = false)
    private void belvedor$placeNoGriefMagma(BlockHitResult result, CallbackInfo ci) {
        // The cast through Object lets the mixin treat itself as the target projectile; a direct
        // cast between unrelated classes would not compile.
        DaiFunkaProjectile self = (DaiFunkaProjectile) (Object) this;
        LivingEntity owner = self.getOwner();
        // The owner is passed on as the field's placer, so a projectile with no owner leaves no
        // field.
        if (!ServerConfig.isAbilityGriefingEnabled() && owner != null) {
            TemporaryFruitLayerHandler.placeImmediateField(
                    owner, result.m_82425_(), 3, 3, TemporaryFruitLayerBlock.Kind.MAGU);
        }
    }
}
