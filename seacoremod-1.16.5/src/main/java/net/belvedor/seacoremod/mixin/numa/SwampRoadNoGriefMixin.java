/*
 * Changes how a swamp road projectile from another mod fills its swamp sphere on each tick,
 * depending on whether ability griefing is enabled. With griefing on, the original sphere fill
 * runs and its placed positions are passed to NumaSwampLayerHandler to be tracked as temporary.
 * With griefing off, no fill happens here; the handler instead places a swamp layer field at the
 * sphere centre on behalf of the thrower. @Pseudo names the target by string, so this compiles
 * without that mod present.
 */
package net.belvedor.seacoremod.mixin.numa;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.belvedor.seacoremod.events.handlers.NumaSwampLayerHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.config.CommonConfig;
import xyz.pixelatedw.mineminenomi.entities.projectiles.AbilityProjectileEntity;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.entities.projectiles.numa.SwampRoadProjectile", remap = false)
public abstract class SwampRoadNoGriefMixin
{
    /**
     * Replaces only the createFilledSphere call inside onTickEvent; whatever list is returned here
     * is what the tick code receives as the placed blocks.
     */
    @Redirect(
            method = "onTickEvent",
            at = @At(
                    value = "INVOKE",
                    target = "Lxyz/pixelatedw/mineminenomi/api/helpers/AbilityHelper;createFilledSphere(Lnet/minecraft/world/World;IIIILnet/minecraft/block/Block;Lxyz/pixelatedw/mineminenomi/api/protection/BlockProtectionRule;)Ljava/util/List;"
            ),
            remap = false
    )
    private List<BlockPos> belvedor$temporarySwampRoadWhenNoGrief(World world, int x, int y, int z, int size, Block block, BlockProtectionRule rule)
    {
        if (CommonConfig.INSTANCE.isAbilityGriefingEnabled())
        {
            List<BlockPos> placed = AbilityHelper.createFilledSphere(world, x, y, z, size, block, rule);
            NumaSwampLayerHandler.trackTemporarySwampBlocks(world, placed);
            return placed;
        }

        // Assumes the projectile is an AbilityProjectileEntity; the cast through Object is needed
        // because the mixin class is not declared as one.
        LivingEntity thrower = ((AbilityProjectileEntity) (Object) this).getThrower();
        if (thrower == null)
        {
            // Without a thrower, nothing is placed at all.
            return Collections.emptyList();
        }

        // The size is clamped separately for the two arguments: size 0 gives 1 and 2, while size 3
        // gives 3 and 3.
        NumaSwampLayerHandler.placeSwampLayerField(thrower, new BlockPos(x, y, z), Math.max(1, size), Math.max(2, size), rule);
        // The list is empty because this path placed no blocks through the fill call.
        return Collections.emptyList();
    }
}
