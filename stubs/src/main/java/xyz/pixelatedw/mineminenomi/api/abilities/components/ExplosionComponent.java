// Stand-in for Mine Mine no Mi's ExplosionComponent: makes the ability's explosions.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class ExplosionComponent extends AbilityComponent {
    public ExplosionComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.EXPLOSION.get();
    }

    /** Runs the action with the ability's explosion component, or a plain one when there is none. */
    public static void createExplosion(IAbility ability, Consumer<ExplosionComponent> action) {
        action.accept(ability == null ? new ExplosionComponent(null)
                : ability.getComponent(ModAbilityComponents.EXPLOSION.get()).orElseGet(() -> new ExplosionComponent(ability)));
    }

    public AbilityExplosion createExplosion(LivingEntity entity, double x, double y, double z, float size) {
        return createExplosion(entity, entity, x, y, z, size);
    }

    public AbilityExplosion createExplosion(Entity source, LivingEntity owner, double x, double y, double z, float size) {
        return new AbilityExplosion(source, owner, ability, x, y, z, size);
    }
}
