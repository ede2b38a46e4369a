// Stand-in for Mine Mine no Mi's ChargeComponent: an ability charged for a time, with start and end events.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ChargeComponent extends AbilityComponent {
    private final Events startEvents = new Events();
    private final Events endEvents = new Events();
    private boolean charging;
    private float chargeTime;
    private float maxChargeTime;

    public ChargeComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.CHARGE.get();
    }

    public ChargeComponent addStartEvent(BiConsumer<LivingEntity, IAbility> event) {
        startEvents.add(10, event);
        return this;
    }

    public ChargeComponent addEndEvent(BiConsumer<LivingEntity, IAbility> event) {
        endEvents.add(10, event);
        return this;
    }

    public void startCharging(LivingEntity entity, float maxChargeTime) {
        charging = true;
        chargeTime = 0.0F;
        this.maxChargeTime = maxChargeTime;
        startEvents.run(entity, ability);
    }

    public void stopCharging(LivingEntity entity) {
        if (!charging) {
            return;
        }
        charging = false;
        endEvents.run(entity, ability);
    }

    public float getChargePercentage() {
        return maxChargeTime <= 0.0F ? 1.0F : Math.min(1.0F, chargeTime / maxChargeTime);
    }

    @Override
    public void tick(LivingEntity entity) {
        if (charging && ++chargeTime >= maxChargeTime) {
            stopCharging(entity);
        }
    }
}
