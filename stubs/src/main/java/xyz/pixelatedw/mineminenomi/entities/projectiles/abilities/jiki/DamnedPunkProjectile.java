// Stand-in for Mine Mine no Mi's Damned Punk projectile: a railgun shot of the magnetised metal it is made of.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.jiki;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class DamnedPunkProjectile extends NuProjectileEntity {
    public DamnedPunkProjectile(Level level, LivingEntity owner, List<Entity> metal, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(60.0F);
    }
}
