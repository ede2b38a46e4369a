// Stand-in for Mine Mine no Mi's AbilityComponent: a piece of an ability's behaviour, ticked with it.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public abstract class AbilityComponent {
    protected final IAbility ability;

    protected AbilityComponent(IAbility ability) {
        this.ability = ability;
    }

    public abstract AbilityComponentKey<?> getKey();

    public void tick(LivingEntity entity) {
    }

    /** Events run in priority order, lowest first. */
    protected static final class Events {
        private final List<Prioritized> events = new ArrayList<>();

        private record Prioritized(int priority, BiConsumer<LivingEntity, IAbility> event) {
        }

        public void add(int priority, BiConsumer<LivingEntity, IAbility> event) {
            events.add(new Prioritized(priority, event));
            events.sort(Comparator.comparingInt(Prioritized::priority));
        }

        public void run(LivingEntity entity, IAbility ability) {
            for (Prioritized prioritized : List.copyOf(events)) {
                prioritized.event.accept(entity, ability);
            }
        }
    }
}
