/*
 * A projectile that sets living targets it passes through on fire and explodes where it strikes a
 * block. The constructor registers three callbacks on the parent projectile type, and that type
 * calls them on entity contact, block contact and each tick. It ignites entities instead of
 * stopping at them, so it only ends on a block hit or when its life runs out.
 */
package net.belvedor.seacoremod.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.belvedor.seacoremod.init.BelveDorRegistry;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class ClusterBombProjectile extends NuProjectileEntity {

    public ClusterBombProjectile(EntityType<? extends ClusterBombProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Used when an ability fires the bomb; the parent ability is kept so the explosion can be
     * built through it later.
     */
    public ClusterBombProjectile(Level level, LivingEntity owner, IAbility parent) {
        super(BelveDorRegistry.CLUSTER_BOMB_PROJECTILE.get(), level, owner, parent);
        this.setDamage(12.0F);
        // Passing through entities lets one bomb ignite several targets along its path before it
        // reaches a block.
        this.setPassThroughEntities();
        this.setMaxLife(30);
        // A 3×3×3 collision box makes entity hits register even on near misses.
        this.setEntityCollisionSize(3.0, 3.0, 3.0);
        this.addEntityHitEvent(100, this::onEntityHit);
        this.addBlockHitEvent(100, this::onBlockHit);
        this.addTickEvent(100, this::onProjectileTick);
    }

    /**
     * Only living entities can burn, so anything else is ignored; the owner is passed so the fire
     * is credited to the shooter.
     */
    private void onEntityHit(EntityHitResult result) {
        if (result.m_82443_() instanceof LivingEntity target) {
            AbilityHelper.setSecondsOnFireBy(target, 4, this.getOwner());
        }
    }

    private void onBlockHit(BlockHitResult result) {
        // When the bomb has no parent ability, null is passed on; the explosion is centred on the
        // exact impact point, not on the block's corner.
        ExplosionComponent.createExplosion(this.getParent().orElse(null), component -> {
            AbilityExplosion explosion = component.createExplosion(this, this.getOwner(),
                    result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, 2.0F);
            // Each caught entity takes a fixed 5 damage, the owner is spared, and terrain is
            // destroyed, although Ori bars survive because OriCageProtectionHandler drops them
            // from every blast.
            explosion.setStaticDamage(5.0F);
            explosion.setDamageOwner(false);
            explosion.setDestroyBlocks(true);
            explosion.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(),
                    CommonExplosionParticleEffect.EXPLOSION2);
            explosion.m_46061_();
        });
    }

    /**
     * The trail particles are spawned only from the server side, and the helper sends them on to
     * clients.
     */
    private void onProjectileTick() {
        if (!this.m_9236_().f_46443_) {
            WyHelper.spawnParticleEffect(BelveDorRegistry.BAKUGO_EFFECT.get(), this,
                    this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
    }
}
