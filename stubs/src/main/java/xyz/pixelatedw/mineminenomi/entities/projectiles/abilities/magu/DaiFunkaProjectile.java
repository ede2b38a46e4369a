// Stand-in for Mine Mine no Mi's Dai Funka projectile: a magma fist that bursts where it lands.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class DaiFunkaProjectile extends NuProjectileEntity {
    public DaiFunkaProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(80.0F);
        this.addBlockHitEvent(100, this::blockHitEvent);
    }

    private void blockHitEvent(BlockHitResult result) {
        ExplosionComponent.createExplosion(this.getParent().orElse(null), component -> {
            AbilityExplosion explosion = component.createExplosion(this, this.getOwner(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F);
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(true);
            explosion.m_46061_();
        });
    }
}
