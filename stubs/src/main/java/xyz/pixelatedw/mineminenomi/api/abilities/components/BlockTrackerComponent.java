// Stand-in for Mine Mine no Mi's BlockTrackerComponent: the block positions an ability placed and owns.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class BlockTrackerComponent extends AbilityComponent {
    private final Set<BlockPos> positions = new LinkedHashSet<>();

    public BlockTrackerComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.BLOCK_TRACKER.get();
    }

    public void addPositions(Collection<BlockPos> added) {
        positions.addAll(added);
    }

    public Set<BlockPos> getPositions() {
        return positions;
    }

    public void clearPositions() {
        positions.clear();
    }
}
