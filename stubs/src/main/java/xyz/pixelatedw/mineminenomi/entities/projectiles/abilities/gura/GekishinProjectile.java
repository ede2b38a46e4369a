// Stand-in for Mine Mine no Mi's Gekishin projectile: a quake shockwave.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gura;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class GekishinProjectile extends NuProjectileEntity {
    public GekishinProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(70.0F);
    }
}
