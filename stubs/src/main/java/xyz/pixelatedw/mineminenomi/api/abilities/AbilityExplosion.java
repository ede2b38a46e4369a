// Stand-in for Mine Mine no Mi's AbilityExplosion: damages the entities in its radius (a static damage, or
// less the further away), and takes the blocks in it when set to and ability griefing is on.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class AbilityExplosion extends Explosion {
    private final LivingEntity owner;
    private final IAbility ability;
    private float staticDamage;
    private boolean damageOwner = true;
    private boolean destroyBlocks;
    private ParticleEffect<?> smokeEffect;
    private ParticleEffect.Details smokeDetails;

    public AbilityExplosion(Entity source, LivingEntity owner, IAbility ability, double x, double y, double z, float size) {
        super(source.m_9236_(), source, x, y, z, size);
        this.owner = owner;
        this.ability = ability;
    }

    public void setStaticDamage(float staticDamage) {
        this.staticDamage = staticDamage;
    }

    public void setDamageOwner(boolean damageOwner) {
        this.damageOwner = damageOwner;
    }

    public void setDestroyBlocks(boolean destroyBlocks) {
        this.destroyBlocks = destroyBlocks;
    }

    public <D extends ParticleEffect.Details> void setSmokeParticles(ParticleEffect<D> effect, D details) {
        this.smokeEffect = effect;
        this.smokeDetails = details;
    }

    @Override
    public void m_46061_() {
        if (level.f_46443_) {
            return;
        }
        Vec3 center = new Vec3(x, y, z);
        List<BlockPos> blocks = new ArrayList<>();
        if (destroyBlocks && ServerConfig.isAbilityGriefingEnabled()) {
            int reach = (int) Math.ceil(radius);
            BlockPos origin = BlockPos.m_274446_(center);
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dy = -reach; dy <= reach; dy++) {
                    for (int dz = -reach; dz <= reach; dz++) {
                        BlockPos pos = origin.m_7918_(dx, dy, dz);
                        BlockState state = level.m_8055_(pos);
                        if (dx * dx + dy * dy + dz * dz <= radius * radius && !state.m_60795_() && state.m_60819_().m_76178_()) {
                            blocks.add(pos);
                        }
                    }
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blocks));

        AbilityDamageSource damageSource = new AbilityDamageSource(AbilityDamageSource.EXPLOSION, source, owner,
                ability == null ? null : ability.getCore());
        for (Entity entity : level.getEntities(new AABB(x, y, z, x, y, z).m_82400_(radius))) {
            double distance = Math.sqrt(entity.m_20182_().m_82557_(center));
            if (!(entity instanceof LivingEntity) || distance > radius || !damageOwner && entity == owner) {
                continue;
            }
            float damage = staticDamage > 0.0F ? staticDamage : (float) (1.0D - distance / radius) * radius * 2.0F;
            entity.m_6469_(damageSource, damage);
        }

        for (BlockPos pos : blocks) {
            level.m_7471_(pos, false);
        }
        if (smokeEffect != null) {
            WyHelper.spawnParticleEffect(smokeEffect, source, x, y, z, smokeDetails);
        }
    }
}
