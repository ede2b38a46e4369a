/*
 * Lets a mob use SpinningBrawlRework only while it has a living target that it can see and that is
 * within the ability's range. canUseWrapper stores that target in a field. startWrapper then turns
 * the mob toward it and starts a new path to it at speed 1.0, tickWrapper keeps it facing the
 * target, and stopWrapper clears the field. So start and tick depend on canUseWrapper having run
 * first.
 */
package net.belvedor.seacoremod.entities.boss.gojo.goals;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.pathfinding.PathNavigator;
import net.belvedor.seacoremod.abilities.BrawlerRework.SpinningBrawlRework;

import xyz.pixelatedw.mineminenomi.api.entities.GoalUtil;
import xyz.pixelatedw.mineminenomi.api.entities.ai.AbilityWrapperGoal;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;

public class BossSpinningBrawlWrapperGoal extends AbilityWrapperGoal<MobEntity, SpinningBrawlRework> {

    private LivingEntity target;
    /**
     * Set once when the goal is built: the ability's RANGE value if it has that component,
     * otherwise 5; a null ability also gives 5.
     */
    private final float distance = this.getAbility() != null
            ? this.getAbility().getComponent(ModAbilityKeys.RANGE)
                    .map(c -> c.getRange())
                    .orElse(5f)
            : 5f;

    public BossSpinningBrawlWrapperGoal(MobEntity entity) {
        super(entity, SpinningBrawlRework.INSTANCE);
    }

    @Override
    public boolean canUseWrapper() {
        if (!GoalUtil.hasAliveTarget(this.entity))
            return false;

        this.target = this.entity.func_70638_az();
        if (this.target == null)
            return false;

        if (!GoalUtil.canSee(this.entity, this.target))
            return false;

        // The target counts as in reach unless it lies outside this distance, so a target exactly
        // at the edge still passes.
        return !GoalUtil.isOutsideDistance(this.entity, this.target, this.distance);
    }

    @Override
    public boolean canContinueToUseWrapper() {
        // Only the target's life is checked again here, so once started the goal keeps running
        // even if sight is lost or the target moves out of range.
        return GoalUtil.hasAliveTarget(this.entity);
    }

    @Override
    public void startWrapper() {
        if (this.target == null)
            return;

        GoalUtil.lookAtEntity(this.entity, this.target);

        PathNavigator nav = this.entity.func_70661_as();
        // Any path still running is cleared first, so the new path to the target replaces it
        // rather than following it.
        if (!nav.func_75500_f()) {
            nav.func_75499_g();
        }

        nav.func_75497_a(this.target, 1.0);
    }

    @Override
    public void tickWrapper() {
        if (this.target != null && this.target.func_70089_S()) {
            GoalUtil.lookAtEntity(this.entity, this.target);
        }
    }

    @Override
    public void stopWrapper() {
        this.target = null;
    }
}
