// Stand-in for Mine Mine no Mi's WyHelper: particle effects, ray traces and the combat check.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public final class WyHelper {
    private static final double TRACE_STEP = 0.25D;

    private WyHelper() {
    }

    public static void spawnParticleEffect(ParticleEffect<?> effect, Entity entity, double x, double y, double z) {
        spawnParticleEffect(effect, entity, x, y, z, null);
    }

    /** The effect spawns its particles in the entity's level (the stand-in has no separate client world for it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void spawnParticleEffect(ParticleEffect effect, Entity entity, double x, double y, double z, ParticleEffect.Details details) {
        effect.spawn(entity, entity.m_9236_(), x, y, z, details);
    }

    public static void spawnParticles(ParticleOptions particle, ServerLevel level, double x, double y, double z) {
        level.m_8767_(particle, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /** Walks the entity's look from its eyes: the first living entity or solid block on the way, else where it ends. */
    public static HitResult rayTraceBlocksAndEntities(Entity entity, double distance) {
        Level level = entity.m_9236_();
        Vec3 look = entity.m_20154_();
        Vec3 point = new Vec3(entity.m_20185_(), entity.getEyeY(), entity.m_20189_());
        for (double travelled = 0.0D; travelled < distance; travelled += TRACE_STEP) {
            point = point.add(look.m_82490_(TRACE_STEP));
            AABB probe = new AABB(point.f_82479_, point.f_82480_, point.f_82481_, point.f_82479_, point.f_82480_, point.f_82481_).m_82400_(0.3D);
            for (Entity other : level.getEntities(probe)) {
                if (other != entity && other instanceof LivingEntity) {
                    return new EntityHitResult(other);
                }
            }
            BlockPos pos = BlockPos.m_274446_(point);
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
                return new BlockHitResult(point, pos);
            }
        }
        return new BlockHitResult(point, BlockPos.m_274446_(point));
    }

    public static boolean isInCombat(LivingEntity entity) {
        return entity.isInCombat();
    }
}
