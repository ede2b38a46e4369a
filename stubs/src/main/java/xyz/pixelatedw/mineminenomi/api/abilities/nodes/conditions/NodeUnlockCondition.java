// Stand-in for Mine Mine no Mi's NodeUnlockCondition: a gate on an ability tree node.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.world.entity.LivingEntity;

public interface NodeUnlockCondition {
    boolean test(LivingEntity entity);

    /** A gate that opens when either gate does. */
    default NodeUnlockCondition or(NodeUnlockCondition other) {
        return entity -> this.test(entity) || other.test(entity);
    }
}
