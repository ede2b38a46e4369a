// Stand-in for Mine Mine no Mi's DealDamageComponent: hurts a target with the ability's damage source.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class DealDamageComponent extends AbilityComponent {
    public DealDamageComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.DEAL_DAMAGE.get();
    }

    public boolean hurtTarget(LivingEntity entity, LivingEntity target, float damage) {
        return target.m_6469_(new AbilityDamageSource(AbilityDamageSource.ABILITY, entity, entity, ability.getCore()), damage);
    }
}
