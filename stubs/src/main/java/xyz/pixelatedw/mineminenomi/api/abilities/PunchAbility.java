// Stand-in for Mine Mine no Mi's PunchAbility: while held, the user's melee hits deal the punch damage with
// the punch's hit effect; it ends after its hits or hold time, then cools down.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;

public abstract class PunchAbility extends Ability {
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this);
    private int hits;

    protected PunchAbility(AbilityCore<?> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.continuousComponent.addEndEvent((entity, ability) -> this.cooldownComponent.startCooldown(entity, this.getPunchCooldown()));
        this.continuousComponent.addStartEvent((entity, ability) -> this.hits = 0);
        this.addUseEvent((entity, ability) -> this.continuousComponent.triggerContinuity(entity, this.getPunchHoldTime()));
    }

    /** The user's melee hit while the punch is held. */
    public void punch(LivingEntity entity, LivingEntity target) {
        DamageSource source = new AbilityDamageSource(entity instanceof Player ? DamageTypes.f_268464_ : DamageTypes.f_268566_, entity, entity, getCore());
        if (this.onHitEffect(entity, target, source)) {
            target.m_6469_(source, this.getPunchDamage());
        }
        if (this.getUseLimit() > 0 && ++this.hits >= this.getUseLimit()) {
            this.continuousComponent.stopContinuity(entity);
        }
    }

    /** What the punch does to the target; false keeps the punch damage off. */
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        return true;
    }

    public abstract float getPunchDamage();

    public float getPunchCooldown() {
        return 100.0F;
    }

    public float getPunchHoldTime() {
        return 200.0F;
    }

    /** How many hits the punch lasts for; -1 for as many as its hold time allows. */
    public int getUseLimit() {
        return 1;
    }
}
