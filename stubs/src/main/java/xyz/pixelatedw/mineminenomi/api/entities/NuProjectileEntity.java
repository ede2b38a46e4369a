// Stand-in for Mine Mine no Mi's NuProjectileEntity: an ability projectile that flies straight, hurts the
// entities it meets with its damage (stopping at the first unless it passes through), stops at solid blocks,
// and runs its hit and tick events; it is gone after its life.
package xyz.pixelatedw.mineminenomi.api.entities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;

public class NuProjectileEntity extends Entity {
    private static final double STEP = 0.25D;

    private final List<Prioritized<Consumer<EntityHitResult>>> entityHitEvents = new ArrayList<>();
    private final List<Prioritized<Consumer<BlockHitResult>>> blockHitEvents = new ArrayList<>();
    private final List<Prioritized<Runnable>> tickEvents = new ArrayList<>();
    private final Set<Entity> hitEntities = new HashSet<>();
    private LivingEntity owner;
    private IAbility parent;
    private float damage;
    private boolean passThroughEntities;
    private int maxLife = 64;
    private double collisionSize = 0.5D;

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level) {
        super(type, level);
    }

    public NuProjectileEntity(EntityType<? extends NuProjectileEntity> type, Level level, LivingEntity owner, IAbility parent) {
        this(type, level);
        this.owner = owner;
        this.parent = parent;
        this.m_6027_(owner.m_20185_(), owner.getEyeY() - 0.1D, owner.m_20189_());
    }

    private record Prioritized<E>(int priority, E event) {
    }

    private static <E> void add(List<Prioritized<E>> events, int priority, E event) {
        events.add(new Prioritized<>(priority, event));
        events.sort(Comparator.comparingInt(Prioritized::priority));
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public Optional<IAbility> getParent() {
        return Optional.ofNullable(parent);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setPassThroughEntities() {
        this.passThroughEntities = true;
    }

    public void setMaxLife(int maxLife) {
        this.maxLife = maxLife;
    }

    public void setEntityCollisionSize(double x, double y, double z) {
        this.collisionSize = Math.max(x, Math.max(y, z)) / 2.0D;
    }

    public void addEntityHitEvent(int priority, Consumer<EntityHitResult> event) {
        add(entityHitEvents, priority, event);
    }

    public void addBlockHitEvent(int priority, Consumer<BlockHitResult> event) {
        add(blockHitEvents, priority, event);
    }

    public void addTickEvent(int priority, Runnable event) {
        add(tickEvents, priority, event);
    }

    @Override
    public void m_8119_() {
        f_19797_++;
        if (m_9236_().f_46443_) {
            return;
        }
        tickEvents.forEach(event -> event.event().run());
        Vec3 motion = m_20184_();
        double length = Math.sqrt(motion.m_82556_());
        for (double travelled = 0.0D; travelled < length && !isRemoved(); travelled += STEP) {
            Vec3 step = motion.m_82541_().m_82490_(Math.min(STEP, length - travelled));
            m_6027_(m_20185_() + step.f_82479_, m_20186_() + step.f_82480_, m_20189_() + step.f_82481_);
            hitEntities();
            BlockPos pos = m_20183_();
            if (!isRemoved() && !m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) {
                BlockHitResult hit = new BlockHitResult(m_20182_(), pos);
                blockHitEvents.forEach(event -> event.event().accept(hit));
                m_146870_();
            }
        }
        if (f_19797_ >= maxLife) {
            m_146870_();
        }
    }

    private void hitEntities() {
        AABB reach = getBoundingBox().m_82400_(collisionSize);
        for (Entity target : m_9236_().getEntities(reach)) {
            if (target == this || target == owner || !(target instanceof LivingEntity) || !hitEntities.add(target)) {
                continue;
            }
            if (damage > 0.0F) {
                target.m_6469_(new AbilityDamageSource(AbilityDamageSource.ABILITY, this, owner, parent == null ? null : parent.getCore()), damage);
            }
            EntityHitResult hit = new EntityHitResult(target);
            entityHitEvents.forEach(event -> event.event().accept(hit));
            if (!passThroughEntities) {
                m_146870_();
                return;
            }
        }
    }
}
