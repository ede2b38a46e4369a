// Stand-in for Minecraft 1.20.1's IntegerProperty: an int block state value within a range.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public final class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    private IntegerProperty(String name, int min, int max) {
        super(name);
        // The range is unchecked here, whereas Minecraft throws when min < 0 or max <= min.
        for (int value = min; value <= max; value++) {
            values.add(value);
        }
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public List<Integer> getPossibleValues() {
        return values;
    }
}
