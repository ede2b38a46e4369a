// Stand-in for Mine Mine no Mi's RequiredRaceUnlockCondition: opens for users of one race.
package xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;

public class RequiredRaceUnlockCondition implements NodeUnlockCondition {
    private final String race;

    public RequiredRaceUnlockCondition(String race) {
        this.race = race;
    }

    @Override
    public boolean test(LivingEntity entity) {
        return EntityStatsCapability.get(entity).map(stats -> race.equals(stats.getRace())).orElse(false);
    }
}
