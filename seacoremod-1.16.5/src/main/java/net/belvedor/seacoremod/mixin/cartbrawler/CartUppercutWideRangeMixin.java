/*
 * Changes Uppercut's stopChargeEvent in two ways. The line search for targets is replaced by an
 * area search in Brawler35Hooks. The duration of each effect built there is fixed at 20.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.belvedor.seacoremod.hooks.Brawler35Hooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;

import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;

/**
 * Replaces Uppercut's line target search with the Brawler35Hooks area search
 * and sets the effect duration it applies to 20 ticks.
 */
@Pseudo
@Mixin(
    targets = "net.talsario.cartaddon.abilities.brawler2.UppercutAbility",
    remap = false
)
public abstract class CartUppercutWideRangeMixin {

    /**
     * The original range and width arguments are dropped, so the hit area depends only on the
     * entity and the RangeComponent given to the hook.
     */
    @Redirect(
        method = "stopChargeEvent",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lxyz/pixelatedw/mineminenomi/api/abilities/components/RangeComponent;getTargetsInLine(Lnet/minecraft/entity/LivingEntity;FF)Ljava/util/List;"
        )
    )
    private List<LivingEntity> belvedor$useJishinStyleArea(RangeComponent rangeComponent, LivingEntity entity, float range, float width) {
        return Brawler35Hooks.getUppercutAreaTargets(entity, rangeComponent);
    }

    /**
     * Index 1 is the int duration argument of EffectInstance(Effect, int, int, boolean, boolean).
     * With no ordinal, every such constructor call in stopChargeEvent gets 20, whatever effect it
     * builds.
     */
    @ModifyArg(
        method = "stopChargeEvent",
        remap = false,
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/potion/EffectInstance;<init>(Lnet/minecraft/potion/Effect;IIZZ)V"
        ),
        index = 1
    )
    private int belvedor$useOneSecondDizzy(int duration) {
        // EffectInstance durations are in ticks, so 20 is one second at the normal 20 ticks per
        // second.
        return 20;
    }
}
