// Stand-in for Mine Mine no Mi's Awase Baori projectile: the living target it hits is locked in a shell of bars.
package xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.ori;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class AwaseBaoriProjectile extends NuProjectileEntity {
    public AwaseBaoriProjectile(Level level, LivingEntity owner, IAbility ability) {
        super(ModEntities.ABILITY_PROJECTILE, level, owner, ability);
        this.addEntityHitEvent(100, this::onEntityImpactEvent);
    }

    private void onEntityImpactEvent(EntityHitResult result) {
        if (!(result.m_82443_() instanceof LivingEntity target)) {
            return;
        }
        BlockPos feet = target.m_20183_();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -1; z <= 1; z++) {
                    if ((x != 0 || z != 0 || y == -1 || y == 2) && this.m_9236_().m_8055_(feet.m_7918_(x, y, z)).m_60795_()) {
                        this.m_9236_().m_7731_(feet.m_7918_(x, y, z), ModBlocks.ORI_BARS.get().m_49966_(), 3);
                    }
                }
            }
        }
    }
}
