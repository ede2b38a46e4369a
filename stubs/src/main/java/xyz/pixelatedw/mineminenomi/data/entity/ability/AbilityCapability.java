// Stand-in for Mine Mine no Mi's AbilityCapability: each entity's ability data. The integrated server and
// client share it by entity id, as Mine Mine no Mi's sync would keep them equal.
package xyz.pixelatedw.mineminenomi.data.entity.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;

public final class AbilityCapability {
    private static final Map<UUID, IAbilityData> DATA = new HashMap<>();

    private AbilityCapability() {
    }

    public static Optional<IAbilityData> get(Entity entity) {
        return entity instanceof LivingEntity ? Optional.of(DATA.computeIfAbsent(entity.m_20148_(), ignored -> new AbilityData())) : Optional.empty();
    }

    private static final class AbilityData implements IAbilityData {
        private final List<AbilityCore<?>> unlocked = new ArrayList<>();
        private final List<IAbility> equipped = new ArrayList<>();

        @Override
        public boolean addUnlockedAbility(AbilityCore<?> core) {
            return !unlocked.contains(core) && unlocked.add(core);
        }

        @Override
        public boolean removeUnlockedAbility(AbilityCore<?> core) {
            equipped.removeIf(ability -> ability.getCore() == core);
            return unlocked.remove(core);
        }

        @Override
        public List<AbilityCore<?>> getUnlockedAbilities() {
            return unlocked;
        }

        @Override
        public <A extends IAbility> A equipAbility(AbilityCore<A> core) {
            addUnlockedAbility(core);
            A held = getEquippedOrPassiveAbility(core);
            if (held == null) {
                held = core.createAbility();
                equipped.add(held);
            }
            return held;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <A extends IAbility> A getEquippedOrPassiveAbility(AbilityCore<A> core) {
            for (IAbility ability : equipped) {
                if (ability.getCore() == core) {
                    return (A) ability;
                }
            }
            return null;
        }

        @Override
        public List<IAbility> getEquippedAndPassiveAbilities() {
            return List.copyOf(equipped);
        }
    }
}
