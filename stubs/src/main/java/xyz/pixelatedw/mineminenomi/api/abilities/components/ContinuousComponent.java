// Stand-in for Mine Mine no Mi's ContinuousComponent: an ability that stays active, with start, tick and
// end events, until stopped, refused by a continue check, or out of its time.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ContinuousComponent extends AbilityComponent {
    private static final int DEFAULT_PRIORITY = 10;

    private final Events startEvents = new Events();
    private final Events tickEvents = new Events();
    private final Events endEvents = new Events();
    private boolean continuous;
    private float continueTime;
    private float thresholdTime;

    public ContinuousComponent(IAbility ability) {
        this(ability, false);
    }

    /** {@code hidden}: the component keeps no gauge on screen; the stand-in draws none either way. */
    public ContinuousComponent(IAbility ability, boolean hidden) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.CONTINUOUS.get();
    }

    public ContinuousComponent addStartEvent(BiConsumer<LivingEntity, IAbility> event) {
        return addStartEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addStartEvent(int priority, BiConsumer<LivingEntity, IAbility> event) {
        startEvents.add(priority, event);
        return this;
    }

    public ContinuousComponent addTickEvent(BiConsumer<LivingEntity, IAbility> event) {
        return addTickEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addTickEvent(int priority, BiConsumer<LivingEntity, IAbility> event) {
        tickEvents.add(priority, event);
        return this;
    }

    public ContinuousComponent addEndEvent(BiConsumer<LivingEntity, IAbility> event) {
        return addEndEvent(DEFAULT_PRIORITY, event);
    }

    public ContinuousComponent addEndEvent(int priority, BiConsumer<LivingEntity, IAbility> event) {
        endEvents.add(priority, event);
        return this;
    }

    public void startContinuity(LivingEntity entity) {
        startContinuity(entity, -1.0F);
    }

    /** Starts; with a positive threshold it ends by itself after that many ticks. */
    public void startContinuity(LivingEntity entity, float threshold) {
        continuous = true;
        continueTime = 0.0F;
        thresholdTime = threshold;
        startEvents.run(entity, ability);
    }

    /** Stops the ability when it is on, else starts it with that threshold. */
    public void triggerContinuity(LivingEntity entity, float threshold) {
        if (continuous) {
            stopContinuity(entity);
        } else {
            startContinuity(entity, threshold);
        }
    }

    public void stopContinuity(LivingEntity entity) {
        if (!continuous) {
            return;
        }
        continuous = false;
        endEvents.run(entity, ability);
    }

    public boolean isContinuous() {
        return continuous;
    }

    public float getContinueTime() {
        return continueTime;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (!continuous) {
            return;
        }
        continueTime++;
        tickEvents.run(entity, ability);
        if (continuous && ability instanceof Ability owner && owner.checkContinueUse(entity).isFail()) {
            stopContinuity(entity);
        }
        if (continuous && thresholdTime > 0.0F && continueTime >= thresholdTime) {
            stopContinuity(entity);
        }
    }
}
