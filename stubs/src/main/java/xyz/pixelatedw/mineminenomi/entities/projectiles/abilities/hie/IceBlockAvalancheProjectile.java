// Stand-in for Mine Mine no Mi's Ice Block Avalanche projectile: a big block of ice that shatters where it lands.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.hie;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public class IceBlockAvalancheProjectile extends NuProjectileEntity {
    private final float size = 10.0F;

    public IceBlockAvalancheProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(20.0F);
        this.addBlockHitEvent(100, this::onBlockImpactEvent);
    }

    public float getSize() {
        return size;
    }

    private void onBlockImpactEvent(BlockHitResult result) {
        WyHelper.spawnParticleEffect(ModParticleEffects.COMMON_EXPLOSION.get(), this, this.m_20185_(), this.m_20186_(), this.m_20189_(), CommonExplosionParticleEffect.EXPLOSION4);
    }
}
