// Stand-in for Mine Mine no Mi's IAbilityData: the abilities an entity has unlocked and holds.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.List;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public interface IAbilityData {
    boolean addUnlockedAbility(AbilityCore<?> core);

    boolean removeUnlockedAbility(AbilityCore<?> core);

    List<AbilityCore<?>> getUnlockedAbilities();

    /** Puts an unlocked ability in the user's hands and gives its instance. */
    <A extends IAbility> A equipAbility(AbilityCore<A> core);

    <A extends IAbility> A getEquippedOrPassiveAbility(AbilityCore<A> core);

    List<IAbility> getEquippedAndPassiveAbilities();
}
