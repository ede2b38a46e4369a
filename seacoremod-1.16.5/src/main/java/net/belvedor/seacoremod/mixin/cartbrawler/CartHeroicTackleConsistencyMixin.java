/*
 * Stops HeroicTackle's own per-tick continuity logic at its first instruction and hands the tick
 * to a shared hook instead. It passes the hook the ability's three components plus its current
 * look vector and boosted flag. Because look and boosted are not final, they are read again on
 * every tick, so the hook always gets whatever values the ability last stored.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.belvedor.seacoremod.hooks.Brawler35Hooks;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;

/**
 * 用 Brawler35Hooks.tickHeroicTackle 整体替换 Cart HeroicTackle 的
 * duringContinuityEvent 回调。
 */
@Pseudo
@Mixin(
    targets = "net.talsario.cartaddon.abilities.brawler2.HeroicTackleAbility",
    remap = false
)
public abstract class CartHeroicTackleConsistencyMixin {

    /**
     * Each shadow must match the target's field name and type exactly, or the mixin fails to
     * apply.
     */
    @Shadow(remap = false)
    @Final
    private RangeComponent rangeComponent;

    @Shadow(remap = false)
    @Final
    private DealDamageComponent dealDamageComponent;

    @Shadow(remap = false)
    @Final
    private HitTrackerComponent hitTrackerComponent;

    /**
     * These are read at each call, not cached, so changes the ability makes between ticks reach
     * the hook.
     */
    @Shadow(remap = false)
    private Vector3d look;

    @Shadow(remap = false)
    private boolean boosted;

    @Inject(
        method = "duringContinuityEvent",
        remap = false,
        at = @At("HEAD"),
        cancellable = true
    )
    private void belvedor$replaceHeroicTackleDrag(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        Brawler35Hooks.tickHeroicTackle(
            entity,
            rangeComponent,
            dealDamageComponent,
            hitTrackerComponent,
            look,
            boosted
        );
        // Cancelling at HEAD skips the whole original body; without this, the original drag and
        // the hook would both run on the same tick.
        ci.cancel();
    }
}
