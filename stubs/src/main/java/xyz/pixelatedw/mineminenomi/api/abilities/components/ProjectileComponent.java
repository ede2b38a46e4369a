// Stand-in for Mine Mine no Mi's ProjectileComponent: makes an ability's projectile and fires it along the
// user's look.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ProjectileComponent extends AbilityComponent {
    private static final double SPEED = 2.0D;

    private final Function<LivingEntity, ? extends NuProjectileEntity> factory;

    public ProjectileComponent(IAbility ability, Function<LivingEntity, ? extends NuProjectileEntity> factory) {
        super(ability);
        this.factory = factory;
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.PROJECTILE.get();
    }

    public void shoot(LivingEntity entity) {
        NuProjectileEntity projectile = factory.apply(entity);
        Vec3 motion = entity.m_20154_().m_82490_(SPEED);
        projectile.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        entity.m_9236_().m_7967_(projectile);
    }
}
