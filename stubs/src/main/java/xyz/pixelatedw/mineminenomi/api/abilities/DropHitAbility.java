// Stand-in for Mine Mine no Mi's DropHitAbility: the user goes up and the ability lands with them; once they
// touch ground again after being airborne, the landing runs and the ability ends.
package xyz.pixelatedw.mineminenomi.api.abilities;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;

public abstract class DropHitAbility extends Ability {
    protected final ContinuousComponent continuousComponent = new ContinuousComponent(this);
    private boolean airborne;

    protected DropHitAbility(AbilityCore<?> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.continuousComponent.addStartEvent((entity, ability) -> this.airborne = false)
                .addTickEvent((entity, ability) -> this.checkLanding(entity));
        this.addUseEvent((entity, ability) -> {
            if (!this.continuousComponent.isContinuous()) {
                this.continuousComponent.startContinuity(entity);
            }
        });
    }

    private void checkLanding(LivingEntity entity) {
        if (!entity.m_20096_()) {
            this.airborne = true;
        } else if (this.airborne) {
            this.onLanding(entity);
            this.continuousComponent.stopContinuity(entity);
        }
    }

    public abstract void onLanding(LivingEntity entity);
}
