// Stand-in for Mine Mine no Mi's DamageTakenComponent: lets an ability change the damage its user takes.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class DamageTakenComponent extends AbilityComponent {
    private final List<IOnAttackEvent> onAttackEvents = new ArrayList<>();

    public DamageTakenComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.DAMAGE_TAKEN.get();
    }

    public DamageTakenComponent addOnAttackEvent(IOnAttackEvent event) {
        onAttackEvents.add(event);
        return this;
    }

    public float onAttack(LivingEntity entity, DamageSource source, float damage) {
        for (IOnAttackEvent event : onAttackEvents) {
            damage = event.onAttack(entity, ability, source, damage);
        }
        return damage;
    }

    public interface IOnAttackEvent {
        float onAttack(LivingEntity entity, IAbility ability, DamageSource source, float damage);
    }
}
