// Stand-in for Mine Mine no Mi's First Aid: while active, the doctor's next hit heals its target instead of
// hurting it; hits that are refused (allies may not be hit) heal no one.
package xyz.pixelatedw.mineminenomi.abilities.doctor;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class FirstAidAbility extends Ability {
    public static final RegistryObject<AbilityCore<FirstAidAbility>> INSTANCE = ModAbilities.register("first_aid", "First Aid", FirstAidAbility::new);

    private static final float HEAL = 8.0F;

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this).addEndEvent(this::endContinuityEvent);
    private final HitTriggerComponent hitTriggerComponent = new HitTriggerComponent(this)
            .addTryHitEvent(this::tryHitEvent)
            .addOnHitEvent(this::onHitEvent);

    public FirstAidAbility(AbilityCore<FirstAidAbility> core) {
        super(core);
        this.addComponents(continuousComponent, hitTriggerComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.startContinuity(entity, 200.0F);
    }

    private HitTriggerComponent.HitResult tryHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        return ModEntityPredicates.getEnemyFactions(entity).test(target) ? HitTriggerComponent.HitResult.HIT : HitTriggerComponent.HitResult.FAIL;
    }

    private void onHitEvent(LivingEntity entity, LivingEntity target, DamageSource source, IAbility ability) {
        target.heal(HEAL);
        continuousComponent.stopContinuity(entity);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 100.0F);
    }
}
