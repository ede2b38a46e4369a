/*
 * Keeps abilities from starting or finishing a charge while FrozenMovementGuard reports the entity
 * frozen. addFrozenCanUseCheck registers the guard as a can-use check, and abortEndChargeIfFrozen
 * cancels an ending charge by stopping its animation, starting a cooldown and, for server players,
 * sending SUnpinCameraPacket.
 */
package net.belvedor.seacoremod.hooks;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.belvedor.seacoremod.util.FrozenMovementGuard;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.packets.server.entities.SUnpinCameraPacket;
import xyz.pixelatedw.mineminenomi.wypi.WyNetwork;

public final class ShishiFrozenHooks {

    private static final float FROZEN_ABORT_COOLDOWN = 3.0F;

    private ShishiFrozenHooks() {}

    public static void addFrozenCanUseCheck(Ability ability) {
        // Attached once per ability; the check runs alongside any other can-use checks the ability
        // holds.
        ability.addCanUseCheck(FrozenMovementGuard::canUseWhileNotFrozen);
    }

    public static boolean abortEndChargeIfFrozen(Ability ability, LivingEntity entity) {
        // Returns false without touching the ability when the entity is not frozen; true means the
        // abort steps below ran.
        if (!FrozenMovementGuard.isFrozen(entity))
            return false;

        ability.getComponent(ModAbilityKeys.ANIMATION).ifPresent(animation -> animation.stop(entity));
        // Each component is optional, so an ability without animation or cooldown just skips that
        // step.
        ability.getComponent(ModAbilityKeys.COOLDOWN).ifPresent(cooldown -> cooldown.startCooldown(entity, FROZEN_ABORT_COOLDOWN));
        if (entity instanceof ServerPlayerEntity)
            WyNetwork.sendTo(new SUnpinCameraPacket(), (ServerPlayerEntity) entity);
        return true;
    }
}
