// Stand-in for Mine Mine no Mi's DevilFruitCapability: which devil fruit an entity has eaten.
package xyz.pixelatedw.mineminenomi.data.entity.devilfruit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public final class DevilFruitCapability {
    /**
     * Held only in memory, so lost on restart; Mine Mine no Mi saves it.
     */
    private static final Map<UUID, AkumaNoMiItem> FRUITS = new HashMap<>();

    private DevilFruitCapability() {
    }

    public static boolean hasDevilFruit(LivingEntity entity, RegistryObject<AkumaNoMiItem> fruit) {
        return FRUITS.get(entity.m_20148_()) == fruit.get();
    }

    public static void setDevilFruit(LivingEntity entity, AkumaNoMiItem fruit) {
        if (fruit == null) {
            FRUITS.remove(entity.m_20148_());
        } else {
            FRUITS.put(entity.m_20148_(), fruit);
        }
    }
}
