// Stand-in for Mine Mine no Mi's IAbility: an ability instance a user holds.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;

public interface IAbility {
    AbilityCore<?> getCore();

    <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key);

    /** The user pressing the ability. */
    void use(LivingEntity entity);

    /** One tick of the user holding the ability. */
    void tick(LivingEntity entity);
}
