// Stand-in for Mine Mine no Mi's CombatHelper: whether an entity is dodging right now.
package xyz.pixelatedw.mineminenomi.api.helpers;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public final class CombatHelper {
    private static final Set<UUID> DODGING = new HashSet<>();

    private CombatHelper() {
    }

    public static void setDodging(LivingEntity entity, boolean dodging) {
        if (dodging) {
            DODGING.add(entity.m_20148_());
        } else {
            DODGING.remove(entity.m_20148_());
        }
    }

    public static boolean isDodging(LivingEntity entity) {
        return DODGING.contains(entity.m_20148_());
    }
}
