// Stand-in for Mine Mine no Mi's GrabEntityComponent: holds a grabbed target in front of the user for a time.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class GrabEntityComponent extends AbilityComponent {
    private LivingEntity grabbed;
    private float grabTime;

    public GrabEntityComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.GRAB.get();
    }

    /** Whether the entity holds someone with any of its abilities. */
    public static boolean hasGrabbed(LivingEntity entity, IAbility ability) {
        return AbilityCapability.get(entity)
                .map(data -> data.getEquippedAndPassiveAbilities().stream()
                        .anyMatch(held -> held.getComponent(ModAbilityComponents.GRAB.get()).map(GrabEntityComponent::hasGrabbedEntity).orElse(false)))
                .orElse(false);
    }

    public void grab(LivingEntity entity, LivingEntity target, float duration) {
        this.grabbed = target;
        this.grabTime = duration;
    }

    public void release(LivingEntity entity) {
        this.grabbed = null;
        this.grabTime = 0.0F;
    }

    public boolean hasGrabbedEntity() {
        return grabbed != null && grabbed.m_6084_();
    }

    public LivingEntity getGrabbedEntity() {
        return grabbed;
    }

    public float getGrabTime() {
        return grabTime;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (grabbed == null) {
            return;
        }
        if (!hasGrabbedEntity() || --grabTime <= 0.0F) {
            release(entity);
            return;
        }
        Vec3 hold = entity.m_20182_().add(entity.m_20154_().m_82490_(1.5D));
        grabbed.m_6027_(hold.f_82479_, hold.f_82480_, hold.f_82481_);
    }
}
