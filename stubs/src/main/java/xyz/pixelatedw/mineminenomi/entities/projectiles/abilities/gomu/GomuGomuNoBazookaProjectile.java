// Stand-in for Mine Mine no Mi's Gomu Gomu no Bazooka projectile: a double palm strike.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class GomuGomuNoBazookaProjectile extends NuProjectileEntity {
    public GomuGomuNoBazookaProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(39.0F);
    }
}
