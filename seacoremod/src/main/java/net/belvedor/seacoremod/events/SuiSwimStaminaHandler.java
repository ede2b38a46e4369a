/*
 * Tracks a per-player stamina bar, on the server, for players with the Sui fruit who use free
 * swimming through blocks, with one SwimState per UUID kept in STATES. Each END-phase player tick
 * drains stamina while the player is inside an opaque block and in combat, and recharges it once
 * the player has been out of the ground for the delay. When stamina runs out, or an exhausted
 * player is inside ground, an ejection starts: it lifts the player straight up each tick toward a
 * target Y from findSurfaceTargetY and releases them after three clear ticks in a row, or ends
 * early on water entry. Stamina, HUD visibility and the exhausted flag are sent through
 * BelveDorNetwork, throttled by shouldSync. beginToggleOffEjection and isEjecting let callers
 * outside this class start an ejection or query one.
 */
package net.belvedor.seacoremod.events;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.network.BelveDorNetwork;

import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class SuiSwimStaminaHandler {

    public static final float MAX_STAMINA = 100.0F;
    public static final int COMBAT_DRAIN_TICKS = 400;
    /**
     * 100 / 400 gives 0.25 per tick, so a full bar drains after 400 ticks of combat inside ground.
     */
    public static final float COMBAT_DRAIN_PER_TICK = MAX_STAMINA / COMBAT_DRAIN_TICKS;
    public static final int RECHARGE_TICKS = 400;
    /**
     * Also 0.25 per tick, so an empty bar refills in 400 ticks once the 40-tick delay has passed.
     */
    public static final float RECHARGE_PER_TICK = MAX_STAMINA / RECHARGE_TICKS;
    public static final int OUT_OF_GROUND_RECHARGE_DELAY_TICKS = 40;

    private static final double EJECT_UPWARD_SPEED = 0.6D;
    /**
     * Each ejection tick moves the player 0.6 blocks up as well as setting 0.6 upward motion.
     */
    private static final double EJECT_POSITION_STEP = EJECT_UPWARD_SPEED;
    private static final double EJECT_RELEASE_SPEED = 0.28D;
    /**
     * A full position sync is sent on the first ejection tick and then on every fourth tick.
     */
    private static final int EJECT_POSITION_SYNC_INTERVAL_TICKS = 4;
    /**
     * Release needs this many clear ticks in a row, not in total.
     */
    private static final int EJECT_CLEAR_TICKS_REQUIRED = 3;
    private static final int EJECT_SURFACE_SEARCH_UP_BLOCKS = 96;
    /**
     * Yaw and pitch are passed as relative, so the position sync leaves the player's camera angle
     * as it is.
     */
    private static final Set<RelativeMovement> CAMERA_PRESERVING_TELEPORT_FLAGS = EnumSet.of(RelativeMovement.Y_ROT, RelativeMovement.X_ROT);

    /**
     * Entries are created on first use and removed on logout or when the fruit is lost.
     */
    private static final Map<UUID, SwimState> STATES = new HashMap<>();

    private SuiSwimStaminaHandler() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only server-side players at the END phase are handled; client copies are skipped.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // When a tracked player no longer has the fruit, the fields are reset and one hidden
        // full-stamina update is sent. Players who were never tracked are skipped, so the update
        // is sent only once.
        if (!hasSuiFruit(player)) {
            SwimState removed = STATES.remove(player.m_20148_());
            if (removed != null) {
                player.f_19794_ = false;
                player.m_20282_(false);
                BelveDorNetwork.sendSuiSwimStamina(player, MAX_STAMINA, false, false);
            }
            return;
        }

        // A new state starts at full stamina, and its out-of-ground counter already at the delay,
        // so recharge would apply at once.
        SwimState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new SwimState());
        FreeSwimmingAbility freeSwimming = getFreeSwimming(player);
        boolean swimmingEnabled = freeSwimming != null && freeSwimming.isContinuous();
        boolean insideGroundForEjection = freeSwimming != null && FreeSwimmingAbility.isEntityInsideOpaqueBlock(player);
        boolean waterForEjection = isInWater(player);
        boolean shouldEject = swimmingEnabled && !waterForEjection && insideGroundForEjection;

        // During an ejection the only ways out are reaching water while not inside ground, or the
        // release checks inside tickVelocityEjection.
        if (state.ejecting) {
            if (waterForEjection && !insideGroundForEjection) {
                finishWaterEntry(player, freeSwimming, state);
                syncIfNeeded(player, state, true);
                return;
            }

            tickVelocityEjection(player, freeSwimming, state);
            syncIfNeeded(player, state, true);
            return;
        }

        // An exhausted or empty player who is swimming inside ground, and not in water, is ejected
        // at once instead of being allowed to keep swimming.
        if ((state.exhausted || state.stamina <= 0.0F) && shouldEject) {
            beginVelocityEjection(player, freeSwimming, state, true);
            syncIfNeeded(player, state, true);
            return;
        }

        // Until recharge clears the exhausted flag, free swimming is stopped again on every tick.
        if (state.exhausted && freeSwimming != null) {
            keepExhaustedOutOfGround(player, freeSwimming);
        }

        boolean insideGround = freeSwimming != null && FreeSwimmingAbility.isEntityInsideOpaqueBlock(player);
        // freeSwimming is non-null whenever swimmingEnabled is true, so isSwimming is only called
        // on a real ability.
        boolean active = swimmingEnabled && (freeSwimming.isSwimming() || insideGround);
        // Any tick inside ground restarts the recharge delay; outside, the counter rises and stops
        // at 40.
        if (insideGround) {
            state.outOfGroundTicks = 0;
        } else if (state.outOfGroundTicks < OUT_OF_GROUND_RECHARGE_DELAY_TICKS) {
            state.outOfGroundTicks++;
        }

        // Drain needs all of: active, inside ground and in combat. From 100 it takes 400 ticks to
        // reach 0, which ends the loop with an exhausted ejection.
        if (active && insideGround && WyHelper.isInCombat(player) && state.stamina > 0.0F) {
            state.stamina = Math.max(0.0F, state.stamina - COMBAT_DRAIN_PER_TICK);
            if (state.stamina <= 0.0F) {
                beginVelocityEjection(player, freeSwimming, state, true);
                syncIfNeeded(player, state, true);
                return;
            }
        }

        // Exhausted is cleared only when the bar is completely full again, not when it merely
        // rises above zero.
        if (!insideGround && state.outOfGroundTicks >= OUT_OF_GROUND_RECHARGE_DELAY_TICKS && state.stamina < MAX_STAMINA) {
            state.stamina = Math.min(MAX_STAMINA, state.stamina + RECHARGE_PER_TICK);
            if (state.stamina >= MAX_STAMINA) {
                state.exhausted = false;
            }
        }

        syncIfNeeded(player, state, true);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // A returning player gets a fresh full-stamina state on their next tick.
        event.getEntity().f_19794_ = false;
        event.getEntity().m_20282_(false);
        STATES.remove(event.getEntity().m_20148_());
    }

    /**
     * Does nothing and returns false unless the player has the fruit, is out of water, is inside
     * an opaque block and has the ability active. This path keeps current stamina. It also returns
     * false when no surface was found, because the ejection then ends at once.
     */
    public static boolean beginToggleOffEjection(ServerPlayer player, FreeSwimmingAbility freeSwimming) {
        if (player == null || freeSwimming == null || !hasSuiFruit(player) || isInWater(player) || !freeSwimming.isContinuous() || !FreeSwimmingAbility.isEntityInsideOpaqueBlock(player)) {
            return false;
        }

        SwimState state = STATES.computeIfAbsent(player.m_20148_(), ignored -> new SwimState());
        beginVelocityEjection(player, freeSwimming, state, false);
        syncIfNeeded(player, state, true);
        return state.ejecting;
    }

    public static boolean isEjecting(ServerPlayer player) {
        // Returns false for a null player or one without a state.
        SwimState state = player == null ? null : STATES.get(player.m_20148_());
        return state != null && state.ejecting;
    }

    /**
     * Returns null when the ability capability is absent or the ability is neither equipped nor
     * passive.
     */
    private static FreeSwimmingAbility getFreeSwimming(ServerPlayer player) {
        return AbilityCapability.get(player)
                .map(data -> data.getEquippedOrPassiveAbility(FreeSwimmingAbility.INSTANCE.get()))
                .orElse(null);
    }

    private static boolean hasSuiFruit(ServerPlayer player) {
        return DevilFruitCapability.hasDevilFruit(player, ModFruits.SUI_SUI_NO_MI);
    }

    private static void keepExhaustedOutOfGround(ServerPlayer player, FreeSwimmingAbility freeSwimming) {
        stopFreeSwimming(player, freeSwimming);
        player.f_19794_ = false;
        player.m_20282_(false);
        player.f_19789_ = 0.0F;
        player.f_19864_ = true;
    }

    // Pushes the player up through the ground towards the nearest open surface above them
    private static void beginVelocityEjection(ServerPlayer player, FreeSwimmingAbility freeSwimming, SwimState state, boolean exhaustedEject) {
        // Only exhausted ejections empty the bar and set exhausted; a toggle-off ejection leaves
        // stamina unchanged.
        if (exhaustedEject) {
            state.stamina = 0.0F;
            state.exhausted = true;
        }

        state.ejecting = true;
        state.ejectTicks = 0;
        state.ejectClearTicks = 0;
        state.outOfGroundTicks = 0;
        // X and Z are fixed at the start, so the player rises in a straight column.
        state.ejectX = player.m_20185_();
        state.ejectZ = player.m_20189_();
        state.ejectLastY = player.m_20186_();
        state.ejectTargetY = findSurfaceTargetY(player);
        // NaN means no release spot was found within the search range, so the ejection ends in the
        // same tick and isEjecting stays false.
        if (Double.isNaN(state.ejectTargetY)) {
            finishWaterEntry(player, freeSwimming, state);
            return;
        }

        // The first upward push happens on the same tick the ejection begins.
        applyVelocityEjection(player, freeSwimming, state);
    }

    private static void tickVelocityEjection(ServerPlayer player, FreeSwimmingAbility freeSwimming, SwimState state) {
        // If the ability is gone mid-ejection, the player is released at once.
        if (freeSwimming == null) {
            finishVelocityEjection(player, null, state);
            return;
        }

        applyVelocityEjection(player, freeSwimming, state);

        // Any tick that is not clear resets the count to 0.
        state.ejectClearTicks = isClearForRelease(player, state) ? state.ejectClearTicks + 1 : 0;
        if (state.ejectClearTicks >= EJECT_CLEAR_TICKS_REQUIRED) {
            finishVelocityEjection(player, freeSwimming, state);
        }
    }

    private static void applyVelocityEjection(ServerPlayer player, FreeSwimmingAbility freeSwimming, SwimState state) {
        // Restarts the ability's continuity if it was stopped, so it stays active while the player
        // is pushed through blocks.
        startFreeSwimming(player, freeSwimming);
        freeSwimming.setSwimming(true);
        player.f_19794_ = true;
        player.m_20282_(true);
        player.m_8127_();
        player.f_19789_ = 0.0F;
        player.m_20334_(0.0D, EJECT_UPWARD_SPEED, 0.0D);
        movePlayerUpward(player, state);
        player.f_19812_ = true;
        player.f_19864_ = true;
    }

    private static void movePlayerUpward(ServerPlayer player, SwimState state) {
        // The step is taken from the higher of the current Y and the last target, so being pulled
        // back does not lose progress. For example, with a last Y of 60.6 and a current Y of 60.2,
        // the next Y is 61.2.
        double nextY = Math.max(player.m_20186_(), state.ejectLastY) + EJECT_POSITION_STEP;
        state.ejectLastY = nextY;
        player.m_6027_(state.ejectX, nextY, state.ejectZ);
        player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        state.ejectTicks++;

        // Syncs on ejectTicks 1, 4, 8, 12 and so on; the motion packet above goes out every tick.
        if (state.ejectTicks == 1 || state.ejectTicks % EJECT_POSITION_SYNC_INTERVAL_TICKS == 0) {
            player.f_8906_.m_9780_(
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    player.m_146908_(),
                    player.m_146909_(),
                    CAMERA_PRESERVING_TELEPORT_FLAGS
            );
        }
    }

    private static void finishVelocityEjection(ServerPlayer player, FreeSwimmingAbility freeSwimming, SwimState state) {
        resetEjectionState(state);
        stopFreeSwimming(player, freeSwimming);
        player.f_19794_ = false;
        player.m_20282_(false);
        player.f_19789_ = 0.0F;
        // Release gives a small upward speed of 0.28 instead of the 0.6 used while pushing.
        player.m_20334_(0.0D, EJECT_RELEASE_SPEED, 0.0D);
        player.f_19812_ = true;
        player.f_19864_ = true;
    }

    private static void finishWaterEntry(ServerPlayer player, FreeSwimmingAbility freeSwimming, SwimState state) {
        resetEjectionState(state);
        stopFreeSwimming(player, freeSwimming);
        player.f_19794_ = false;
        player.m_20282_(player.m_20069_());
        player.f_19789_ = 0.0F;
        Vec3 motion = player.m_20184_();
        // Horizontal motion is kept, while upward motion is clamped to 0 and downward motion is
        // kept.
        player.m_20334_(motion.f_82479_, Math.min(0.0D, motion.f_82480_), motion.f_82481_);
        player.f_19812_ = true;
        player.f_19864_ = true;
    }

    private static void resetEjectionState(SwimState state) {
        state.ejecting = false;
        state.ejectTicks = 0;
        state.ejectClearTicks = 0;
        state.ejectTargetY = 0.0D;
        state.ejectX = 0.0D;
        state.ejectZ = 0.0D;
        state.ejectLastY = 0.0D;
        // Zeroing this makes recharge wait the full 40 ticks after any ejection ends.
        state.outOfGroundTicks = 0;
    }

    private static boolean isClearForRelease(ServerPlayer player, SwimState state) {
        // Clear means the player is within 0.01 of the target Y, or above it, and the m_45786_
        // check on the level passes.
        return player.m_20186_() + 0.01D >= state.ejectTargetY && player.m_9236_().m_45786_(player);
    }

    // First solid surface above the player with two dry, open blocks on top of it; NaN if none is found
    private static double findSurfaceTargetY(ServerPlayer player) {
        // Only the single block column the player occupies is searched.
        int x = player.m_20183_().m_123341_();
        int z = player.m_20183_().m_123343_();
        // startY is raised to at least m_141937_() + 1, so the surface block at y - 1 is never
        // below m_141937_(). maxY is capped at 96 above startY and at m_151558_() - 2, which
        // leaves room for the head block.
        int startY = Math.max(player.m_9236_().m_141937_() + 1, (int) Math.floor(player.m_20186_()));
        int maxY = Math.min(player.m_9236_().m_151558_() - 2, startY + EJECT_SURFACE_SEARCH_UP_BLOCKS);

        for (int y = startY; y <= maxY; y++) {
            // Each candidate y is the feet level, and the block below it must serve as the
            // surface.
            BlockPos surfacePos = new BlockPos(x, y - 1, z);
            if (!isValidReleaseSurface(player, surfacePos)) {
                continue;
            }

            BlockPos feetPos = new BlockPos(x, y, z);
            BlockPos headPos = feetPos.m_7494_();
            if (isDryClearReleaseBlock(player, feetPos) && isDryClearReleaseBlock(player, headPos)) {
                // Never returns a target below the current Y. For example, a player at Y 40.3 with
                // a valid surface at 44 and open feet and head blocks at 45 and 46 gets a target
                // of 45.05.
                return Math.max(player.m_20186_(), y + 0.05D);
            }
        }

        return Double.NaN;
    }

    private static boolean isValidReleaseSurface(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        // The surface must have a non-empty collision shape and must not be air, the excluded
        // block or a member of either excluded tag.
        return !state.m_60795_()
                && !state.m_60812_(level, pos).m_83281_()
                && !state.m_60713_(Blocks.f_50375_)
                && !state.m_204336_(BlockTags.f_13035_)
                && !state.m_204336_(BlockTags.f_13106_);
    }

    private static boolean isDryClearReleaseBlock(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        // The block must have an empty collision shape and no water fluid.
        return state.m_60812_(level, pos).m_83281_() && !isWaterBlock(player, pos);
    }

    private static boolean isInWater(ServerPlayer player) {
        // Any one of these checks counts as in water, including water at the feet block or the
        // block above it.
        return player.m_20069_()
                || player.m_5842_()
                || player.m_204029_(FluidTags.f_13131_)
                || isWaterBlock(player, player.m_20183_())
                || isWaterBlock(player, player.m_20183_().m_7494_());
    }

    private static boolean isWaterBlock(ServerPlayer player, BlockPos pos) {
        return player.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    private static void startFreeSwimming(ServerPlayer player, FreeSwimmingAbility freeSwimming) {
        // Does nothing if the ability is already continuous or has no continuous component.
        if (freeSwimming != null && !freeSwimming.isContinuous()) {
            freeSwimming.getComponent(ModAbilityComponents.CONTINUOUS.get())
                    .ifPresent(component -> component.startContinuity(player));
        }
    }

    private static void stopFreeSwimming(ServerPlayer player, FreeSwimmingAbility freeSwimming) {
        // Clears swimming and stops continuity; does nothing for a null ability.
        if (freeSwimming != null) {
            freeSwimming.setSwimming(false);
            freeSwimming.getComponent(ModAbilityComponents.CONTINUOUS.get())
                    .ifPresent(component -> component.stopContinuity(player));
        }
    }

    private static void syncIfNeeded(ServerPlayer player, SwimState state, boolean shouldShowHud) {
        if (!state.shouldSync(player.f_19797_, shouldShowHud)) {
            return;
        }

        // Recording what was sent is what lets shouldSync compare the next tick against it.
        state.lastSentTick = player.f_19797_;
        state.lastSentStamina = state.stamina;
        state.lastSentVisible = shouldShowHud;
        state.lastSentExhausted = state.exhausted;
        BelveDorNetwork.sendSuiSwimStamina(player, state.stamina, shouldShowHud, state.exhausted);
    }

    private static final class SwimState {
        private float stamina = MAX_STAMINA;
        private boolean exhausted;
        private boolean ejecting;
        private int ejectTicks;
        private int ejectClearTicks;
        private double ejectTargetY;
        private double ejectX;
        private double ejectZ;
        private double ejectLastY;
        /**
         * Starting at the delay makes a fresh state eligible for recharge straight away.
         */
        private int outOfGroundTicks = OUT_OF_GROUND_RECHARGE_DELAY_TICKS;
        /**
         * These defaults, together with lastSentVisible starting false, make the first visible
         * sync always send.
         */
        private int lastSentTick = -100;
        private float lastSentStamina = -1.0F;
        private boolean lastSentVisible;
        private boolean lastSentExhausted;

        // Sends on any visibility/exhaustion change, otherwise every 10 ticks or on a noticeable stamina change
        private boolean shouldSync(int tick, boolean shouldShowHud) {
            // Once the HUD is hidden, nothing more is sent until a flag changes. While it is
            // visible, for example, stamina 80 sent at tick 100 is not resent at 79.75 (a 0.25
            // change) but is resent at 79.5 or at tick 110.
            if (shouldShowHud != lastSentVisible || exhausted != lastSentExhausted) {
                return true;
            }
            if (!shouldShowHud) {
                return false;
            }
            return tick - lastSentTick >= 10 || Math.abs(stamina - lastSentStamina) >= 0.5F;
        }
    }
}
