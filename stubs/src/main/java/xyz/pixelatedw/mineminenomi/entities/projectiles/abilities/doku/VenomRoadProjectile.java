// Stand-in for Mine Mine no Mi's Venom Road projectile: where it lands, it carries its owner there.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class VenomRoadProjectile extends NuProjectileEntity {
    public VenomRoadProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.setDamage(5.0F);
        this.setMaxLife(100);
        this.addBlockHitEvent(100, this::onBlockImpactEvent);
    }

    private void onBlockImpactEvent(BlockHitResult result) {
        LivingEntity owner = this.getOwner();
        if (owner != null) {
            owner.m_6027_(result.m_82425_().m_123341_() + 0.5D, result.m_82425_().m_123342_() + 1.0D, result.m_82425_().m_123343_() + 0.5D);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
