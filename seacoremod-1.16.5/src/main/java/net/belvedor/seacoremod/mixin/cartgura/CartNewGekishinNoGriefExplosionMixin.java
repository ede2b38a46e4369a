/*
 * Wraps two calls inside the projectile's tick handler so that, with ability griefing off, the
 * explosion keeps its effects but breaks no blocks and records no removed blocks. With griefing
 * on, both calls run unchanged.
 */
package net.belvedor.seacoremod.mixin.cartgura;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.abilities.ExplosionAbility;
import xyz.pixelatedw.mineminenomi.config.CommonConfig;

@Pseudo
@Mixin(targets = "net.talsario.cartaddon.entities.projectiles.guraextra.NewGekishinProjectile", remap = false)
public abstract class CartNewGekishinNoGriefExplosionMixin {

    /**
     * Replaces the call that adds removed blocks to a list. When griefing is off the call is
     * skipped entirely, so nothing is queued for the blocks that are not destroyed.
     */
    @Redirect(method = "onTickEvent", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/abilities/ExplosionAbility;addRemovedBlocksToList()V"), remap = false)
    private void belvedor$skipFallingBlockListWhenNoGrief(ExplosionAbility explosion) {
        if (CommonConfig.INSTANCE.isAbilityGriefingEnabled()) {
            explosion.addRemovedBlocksToList();
        }
    }

    @Redirect(method = "onTickEvent", at = @At(value = "INVOKE", target = "Lxyz/pixelatedw/mineminenomi/api/abilities/ExplosionAbility;doExplosion()V"), remap = false)
    private void belvedor$disableBlockBreakWhenNoGrief(ExplosionAbility explosion) {
        // Block destruction is turned off on the explosion object just before it fires. The
        // explosion itself still runs either way.
        if (!CommonConfig.INSTANCE.isAbilityGriefingEnabled()) {
            explosion.setDestroyBlocks(false);
        }

        explosion.doExplosion();
    }
}
