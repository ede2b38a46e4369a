// Stand-in for Mine Mine no Mi's entity types: one type for its ability projectiles.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;

public final class ModEntities {
    public static final EntityType<NuProjectileEntity> ABILITY_PROJECTILE = EntityType.Builder.<NuProjectileEntity>m_20704_(NuProjectileEntity::new, MobCategory.MISC)
            .m_20699_(0.5F, 0.5F)
            .m_20712_("mineminenomi:ability_projectile");

    private ModEntities() {
    }
}
