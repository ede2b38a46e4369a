/*
 * Builds the motion and target sets for a dash tackle, an uppercut area search and a grab throw.
 * Each tickHeroicTackle call sets the user's motion along a normalized look and picks living
 * targets in a forward strip through findHeroicTargets and isDashPathTarget. It damages those the
 * hit tracker allows and pins hit entities just ahead of the user with holdTargetInFront. The
 * direction helpers return the shared Vector3d.field_186680_a instance when a vector is unusable,
 * and callers compare against it with == to fall back to another direction. forceBrawlerMovement
 * is the common way motion is imposed on targets, by the tackle hold and by the throw.
 */
package net.belvedor.seacoremod.hooks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.vector.Vector3d;
import net.talsario.cartaddon.abilities.brawler2.BrawlerPassiveHelper;
import net.talsario.cartaddon.api.helpers.AbilityLimits;

import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public final class Brawler35Hooks {

    private static final float HEROIC_DAMAGE = 35F;

    private static final float HEROIC_LINE_RANGE = 9.0F;

    /**
     * Acts as a half-width, not a full width: isWithinHeroicDashPath compares the sideways
     * distance against it, with a floor of 1.
     */
    private static final float HEROIC_LINE_WIDTH = 3.25F;

    private static final float UPPERCUT_AREA_RANGE = 7.0F;

    private static final double HEROIC_DASH_SPEED = 1.35D;

    private static final double HEROIC_HOLD_DISTANCE = 1.85D;

    /**
     * Fraction of the user's current motion added when placing a held target, so it leads the user
     * instead of trailing by one tick of movement.
     */
    private static final double HEROIC_PREDICTED_MOTION_SCALE = 0.65D;

    /**
     * A squared distance, so the radius is 1.5; targets this close are accepted in any direction,
     * including behind the user.
     */
    private static final double HEROIC_POINT_BLANK_RANGE_SQR = 2.25D;

    private static final int HEROIC_HOLD_DIZZY_TICKS = 10;

    private static final int HEROIC_HOLD_GRABBED_TICKS = 4;

    private static final int HEROIC_HOLD_MOVEMENT_BLOCK_TICKS = 4;

    private static final int HEROIC_HOLD_ANTI_KNOCKBACK_TICKS = 4;

    /**
     * A squared-length threshold; vectors whose func_189985_c falls below it are treated as having
     * no usable direction.
     */
    private static final double MIN_LOOK = 1.0E-6D;

    private Brawler35Hooks() {}

    public static void tickHeroicTackle(LivingEntity user, RangeComponent rangeComponent, DealDamageComponent dealDamageComponent, HitTrackerComponent hitTrackerComponent, Vector3d storedLook, boolean boosted) {
        // Does nothing when user.field_70170_p.field_72995_K is true, so motion, damage and holds
        // are only applied when it is false.
        if (user.field_70170_p.field_72995_K)
            return;

        Vector3d dashLook = normalizedLook(storedLook);
        // Falls back to the user's current look when the stored look is null or too short; the ==
        // test depends on normalizedLook returning the exact shared instance.
        if (dashLook == Vector3d.field_186680_a)
            dashLook = normalizedLook(user.func_70040_Z());

        AbilityHelper.setDeltaMovement(user, dashLook.field_72450_a * HEROIC_DASH_SPEED, dashLook.field_72448_b * HEROIC_DASH_SPEED, dashLook.field_72449_c * HEROIC_DASH_SPEED);

        // The hold direction ignores vertical look so targets are placed level with the user; it
        // tries the current look, then the dash look, then a yaw-derived vector.
        Vector3d holdLook = horizontalLook(user.func_70040_Z());
        if (holdLook == Vector3d.field_186680_a)
            holdLook = horizontalLook(dashLook);
        if (holdLook == Vector3d.field_186680_a)
            holdLook = yawForward(user);

        float lineRange = HEROIC_LINE_RANGE * AbilityLimits.raceScaleRange(user);
        float lineWidth = HEROIC_LINE_WIDTH * AbilityLimits.raceScaleWidth(user);
        // Only the boosted case is scaled by BrawlerPassiveHelper.getDmgAMP(); otherwise the flat
        // 35 is used.
        float damage = boosted ? HEROIC_DAMAGE * BrawlerPassiveHelper.getDmgAMP() : HEROIC_DAMAGE;

        // A target is pinned only when hurtTarget reports success, so entities the tracker refuses
        // or that take no damage are not carried by this loop.
        for (LivingEntity target : findHeroicTargets(user, rangeComponent, dashLook, lineRange, lineWidth)) {
            if (tryDamageHeroicTarget(user, target, dealDamageComponent, hitTrackerComponent, damage))
                holdTargetInFront(user, target, holdLook);
        }

        // Reapplies the hold to every living entity getHits returns that passes func_70089_S, not
        // just those damaged above, so one target may be held twice in a tick with the same
        // position and effects.
        for (Entity hit : hitTrackerComponent.getHits()) {
            if (hit instanceof LivingEntity && hit.func_70089_S())
                holdTargetInFront(user, (LivingEntity) hit, holdLook);
        }
    }

    private static boolean tryDamageHeroicTarget(LivingEntity user, LivingEntity target, DealDamageComponent dealDamageComponent, HitTrackerComponent hitTrackerComponent, float damage) {
        if (target == null || !target.func_70089_S() || !hitTrackerComponent.canHit(target))
            return false;

        return dealDamageComponent.hurtTarget(user, target, damage);
    }

    /**
     * The search radius scales with the race width factor, not the range factor used by the
     * tackle; the user is removed from the returned list.
     */
    public static List<LivingEntity> getUppercutAreaTargets(LivingEntity user, RangeComponent rangeComponent) {
        List<LivingEntity> targets = rangeComponent.getTargetsInArea(user, uppercutAreaRange(AbilityLimits.raceScaleWidth(user)));
        targets.remove(user);
        return targets;
    }

    private static List<LivingEntity> findHeroicTargets(LivingEntity user, RangeComponent rangeComponent, Vector3d dashLook, float lineRange, float lineWidth) {
        List<LivingEntity> targets = new ArrayList<>();

        // Candidates come from a radius search of lineRange and are then trimmed to the forward
        // strip.
        for (LivingEntity target : rangeComponent.getTargetsInArea(user, lineRange)) {
            if (!isDashPathTarget(user, target, dashLook, lineRange, lineWidth))
                continue;

            targets.add(target);
        }

        return targets;
    }

    private static boolean isDashPathTarget(LivingEntity user, LivingEntity target, Vector3d dashLook, float lineRange, float lineWidth) {
        if (target == null || target == user || !target.func_70089_S())
            return false;

        // Only the horizontal offset counts, so height differences never exclude a target from the
        // dash path.
        Vector3d offset = target.func_213303_ch().func_178788_d(user.func_213303_ch());
        Vector3d horizontalOffset = new Vector3d(offset.field_72450_a, 0.0D, offset.field_72449_c);
        double distanceSqr = horizontalOffset.func_189985_c();
        if (distanceSqr <= HEROIC_POINT_BLANK_RANGE_SQR)
            return true;
        if (distanceSqr > lineRange * lineRange)
            return false;

        // Projects the offset onto the level dash direction; a target behind or beside the user
        // gets zero or less and is rejected unless already inside point-blank range.
        double forwardDistance = horizontalOffset.func_72430_b(horizontalLook(dashLook));
        if (forwardDistance <= 0.0D || forwardDistance > lineRange)
            return false;

        return isWithinHeroicDashPath(distanceSqr, forwardDistance, lineRange, lineWidth);
    }

    private static void holdTargetInFront(LivingEntity user, LivingEntity target, Vector3d look) {
        Vector3d userMotion = user.func_213322_ci();
        // Target point is user position plus 0.65 of user motion plus 1.85 along look; at rest at
        // (0,64,0) with motion (1.35,0,0) and look (1,0,0) it is (2.7275,64,0).
        Vector3d targetFeet = user.func_213303_ch().func_178787_e(userMotion.func_186678_a(HEROIC_PREDICTED_MOTION_SCALE)).func_178787_e(look.func_186678_a(HEROIC_HOLD_DISTANCE));
        target.func_70634_a(targetFeet.field_72450_a, targetFeet.field_72448_b, targetFeet.field_72449_c);
        // Gives the target the user's own motion so both travel together until the next tick
        // re-places it.
        forceBrawlerMovement(target, userMotion);
        // The effects last only a few ticks and are refreshed on every tackle tick, so they lapse
        // soon after the dash stops calling this.
        target.func_195064_c(new EffectInstance(ModEffects.DIZZY.get(), HEROIC_HOLD_DIZZY_TICKS, 0, false, false));
        target.func_195064_c(new EffectInstance(ModEffects.GRABBED.get(), HEROIC_HOLD_GRABBED_TICKS, 3, false, false));
        target.func_195064_c(new EffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), HEROIC_HOLD_MOVEMENT_BLOCK_TICKS, 0, false, false));
        target.func_195064_c(new EffectInstance(ModEffects.ANTI_KNOCKBACK.get(), HEROIC_HOLD_ANTI_KNOCKBACK_TICKS, 0, false, false));
        target.field_70160_al = true;
        target.field_70133_I = true;
    }

    public static void forceBrawlerMovement(Entity entity, double x, double y, double z) {
        forceBrawlerMovement(entity, new Vector3d(x, y, z));
    }

    public static void forceBrawlerMovement(Entity entity, Vector3d motion) {
        // Null motion, a null entity or one failing func_70089_S leaves the entity untouched.
        if (entity == null || motion == null || !entity.func_70089_S())
            return;

        entity.func_213317_d(motion);
        entity.field_70160_al = true;
        entity.field_70133_I = true;
    }

    public static void throwGrabbedIgnoringKnockback(GrabEntityComponent grabComponent, LivingEntity user, double horizontalPower, double yPower) {
        // The grabbed entity is read before throwTarget so the override below still has it
        // whatever the throw does to the grab state.
        LivingEntity target = grabComponent.getGrabbedEntity();
        grabComponent.throwTarget(user, horizontalPower, yPower);

        // Replaces the motion throwTarget produced with a computed vector applied directly through
        // forceBrawlerMovement.
        if (target != null)
            forceBrawlerMovement(target, spinningBrawlThrowMotion(user.func_70040_Z(), user, horizontalPower, yPower));
    }

    static Vector3d spinningBrawlThrowMotion(Vector3d look, LivingEntity user, double horizontalPower, double yPower) {
        Vector3d horizontal = horizontalLook(look);
        // Fallback order is level look, then the user's yaw, then +Z; with look (0.6,0.8,0), power
        // 2 and yPower 0.5 the result is (2,0.5,0).
        if (horizontal == Vector3d.field_186680_a && user != null)
            horizontal = yawForward(user);
        if (horizontal == Vector3d.field_186680_a)
            horizontal = new Vector3d(0.0D, 0.0D, 1.0D);

        return new Vector3d(horizontal.field_72450_a * horizontalPower, yPower, horizontal.field_72449_c * horizontalPower);
    }

    /**
     * Passes a null user so the yaw fallback is skipped and a vertical or null look yields +Z
     * motion.
     */
    static Vector3d spinningBrawlThrowMotionForTest(Vector3d look, double horizontalPower, double yPower) {
        return spinningBrawlThrowMotion(look, null, horizontalPower, yPower);
    }

    private static Vector3d normalizedLook(Vector3d look) {
        if (look == null || look.func_189985_c() < MIN_LOOK)
            return Vector3d.field_186680_a;
        // Any vector at or above MIN_LOOK squared length is scaled to unit length.
        return look.func_72432_b();
    }

    private static Vector3d horizontalLook(Vector3d look) {
        if (look == null)
            return Vector3d.field_186680_a;

        Vector3d horizontal = new Vector3d(look.field_72450_a, 0.0D, look.field_72449_c);
        if (horizontal.func_189985_c() < MIN_LOOK)
            return Vector3d.field_186680_a;

        return horizontal.func_72432_b();
    }

    private static Vector3d yawForward(LivingEntity user) {
        // Yaw 0 gives (0,0,1) and yaw 90 gives (-1,0,0).
        double yawRadians = Math.toRadians(user.field_70177_z);
        return new Vector3d(-Math.sin(yawRadians), 0.0D, Math.cos(yawRadians));
    }

    static boolean isWithinHeroicDashPath(double distanceSqr, double forwardDistance, double lineRange, double lineWidth) {
        if (distanceSqr <= HEROIC_POINT_BLANK_RANGE_SQR)
            return true;
        if (distanceSqr > lineRange * lineRange)
            return false;
        if (forwardDistance <= 0.0D || forwardDistance > lineRange)
            return false;

        // Pythagoras on the horizontal plane: with distanceSqr 25 and forwardDistance 4,
        // sideDistanceSqr is 9, which passes the default 3.25 half-width since 9 <= 10.5625.
        double sideDistanceSqr = distanceSqr - (forwardDistance * forwardDistance);
        // Never narrower than 1, even when the race width factor shrinks lineWidth below that.
        double halfWidth = Math.max(1.0D, lineWidth);
        return sideDistanceSqr <= halfWidth * halfWidth;
    }

    static float uppercutAreaRange(float raceScaleWidth) {
        // With a race width factor of 1.2 the area radius is 8.4.
        return UPPERCUT_AREA_RANGE * raceScaleWidth;
    }
}
