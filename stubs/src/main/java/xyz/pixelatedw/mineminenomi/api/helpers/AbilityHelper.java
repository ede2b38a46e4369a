// Stand-in for Mine Mine no Mi's AbilityHelper.
package xyz.pixelatedw.mineminenomi.api.helpers;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public final class AbilityHelper {
    private AbilityHelper() {
    }

    /** Sets the motion and marks the entity so its client learns of it. */
    public static void setDeltaMovement(Entity entity, double x, double y, double z) {
        entity.m_20334_(x, y, z);
        entity.f_19864_ = true;
    }

    public static void setSecondsOnFireBy(Entity target, int seconds, LivingEntity attacker) {
        target.setSecondsOnFire(seconds);
    }

    /** Unlocks the ability when its unlock check passes; true when it was newly unlocked. */
    public static boolean checkAndUnlockAbility(LivingEntity entity, AbilityCore<?> core) {
        return core.canUnlock(entity) && AbilityCapability.get(entity).map(data -> data.addUnlockedAbility(core)).orElse(false);
    }
}
