// Stand-in for Mine Mine no Mi's AbilityUseEvent: posted before (cancelable) and after an ability is used.
package xyz.pixelatedw.mineminenomi.api.events.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public class AbilityUseEvent extends Event {
    private final LivingEntity entity;
    private final IAbility ability;

    public AbilityUseEvent(LivingEntity entity, IAbility ability) {
        this.entity = entity;
        this.ability = ability;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public IAbility getAbility() {
        return ability;
    }

    public static class Pre extends AbilityUseEvent {
        public Pre(LivingEntity entity, IAbility ability) {
            super(entity, ability);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Post extends AbilityUseEvent {
        public Post(LivingEntity entity, IAbility ability) {
            super(entity, ability);
        }
    }
}
