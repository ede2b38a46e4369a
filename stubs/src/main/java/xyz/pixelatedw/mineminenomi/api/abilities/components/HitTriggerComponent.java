// Stand-in for Mine Mine no Mi's HitTriggerComponent: what an active ability does when its user hits someone.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class HitTriggerComponent extends AbilityComponent {
    private final List<ITryHitEvent> tryHitEvents = new ArrayList<>();
    private final List<IOnHitEvent> onHitEvents = new ArrayList<>();

    public HitTriggerComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.HIT_TRIGGER.get();
    }

    public HitTriggerComponent addTryHitEvent(ITryHitEvent event) {
        tryHitEvents.add(event);
        return this;
    }

    public HitTriggerComponent addOnHitEvent(IOnHitEvent event) {
        onHitEvents.add(event);
        return this;
    }

    /** Asks the ability whether the hit counts; a counted hit runs the hit events. */
    public HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source) {
        HitResult result = HitResult.PASS;
        for (ITryHitEvent event : tryHitEvents) {
            result = event.tryHit(entity, target, source, ability);
            if (result != HitResult.PASS) {
                break;
            }
        }
        if (result == HitResult.HIT) {
            onHitEvents.forEach(event -> event.onHit(entity, target, source, ability));
        }
        return result;
    }

    public enum HitResult {
        HIT,
        FAIL,
        PASS
    }

    public interface ITryHitEvent {
        HitResult tryHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
    }

    public interface IOnHitEvent {
        void onHit(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability);
    }
}
