// Stand-in for Mine Mine no Mi's RequiredStyleUnlockCondition: opens for users of one fighting style.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class RequiredStyleUnlockCondition implements NodeUnlockCondition {
    private final String style;

    public RequiredStyleUnlockCondition(String style) {
        this.style = style;
    }

    @Override
    public boolean test(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(stats -> style.equals(stats.getStyle())).orElse(false);
    }
}
