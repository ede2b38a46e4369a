/*
 * Changes or(...) on the library's required-style and required-race unlock conditions. Combining
 * two gates of these kinds still uses the interface's default or. Any other kind of condition is
 * dropped, and the call returns the receiver unchanged.
 */
package net.belvedor.seacoremod.mixin.abilitytree;

import org.spongepowered.asm.mixin.Mixin;

import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredRaceUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;

@Mixin(value = {RequiredStyleUnlockCondition.class, RequiredRaceUnlockCondition.class}, remap = false)
public abstract class NodeUnlockConditionMixin implements NodeUnlockCondition {

    // Style/race gates only combine with other style/race gates; any other alternative is ignored.
    @Override
    public NodeUnlockCondition or(NodeUnlockCondition other) {
        // If another condition is passed in, the result is this same gate instance, so callers
        // that chain or(...) get an unchanged gate.
        return belvedor$isIdentityGate(other) ? NodeUnlockCondition.super.or(other) : this;
    }

    // The belvedor$ prefix keeps this helper from clashing with members of either target class it
    // is merged into.
    private static boolean belvedor$isIdentityGate(NodeUnlockCondition condition) {
        return condition instanceof RequiredStyleUnlockCondition
                || condition instanceof RequiredRaceUnlockCondition;
    }
}
