/*
 * Places temporary ice, sand or magma layer blocks over a circular area when one of four abilities
 * is used while ability griefing is off, and applies effects to entities standing on a layer they
 * do not own. An ability use queues a FieldJob per dimension. At the end of each level tick,
 * expired layers are removed first, then queued jobs advance under a shared budget of 500 columns.
 * Each placed layer is recorded in LAYERS and in a per-dimension expiry heap. forget drops only
 * the record, so its heap entry becomes stale and is skipped later. All state lives in static maps
 * shared by every dimension.
 */
package net.belvedor.seacoremod.events;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.init.BelveDorRegistry;

import xyz.pixelatedw.mineminenomi.abilities.hie.IceAgeAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.DesertGirasoleAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.GroundDeathAbility;
import xyz.pixelatedw.mineminenomi.abilities.suna.GroundSeccoAbility;
import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class TemporaryFruitLayerHandler {

    /**
     * Counts square cells visited, including corners outside the circle; a radius of 59 gives
     * 119*119 = 14161 cells, about 29 ticks of work.
     */
    private static final int COLUMNS_PER_TICK = 500;

    /**
     * First-in first-out per dimension; the head job spends the budget before any later job
     * starts.
     */
    private static final Map<ResourceKey<Level>, Deque<FieldJob>> JOBS = new HashMap<>();
    /**
     * Keyed by dimension and position, so the same coordinates in two dimensions are separate
     * layers.
     */
    private static final Map<LayerKey, LayerInfo> LAYERS = new HashMap<>();
    /**
     * Min-heap on expiry time; it may keep stale entries for layers that were forgotten or
     * recorded again.
     */
    private static final Map<ResourceKey<Level>, PriorityQueue<LayerExpiry>> EXPIRATIONS = new HashMap<>();
    /**
     * Game time of each entity's last magma hit; the entry is dropped once the entity steps off
     * every layer.
     */
    private static final Map<UUID, Long> LAST_MAGMA_DAMAGE = new HashMap<>();

    private TemporaryFruitLayerHandler() {
    }

    @SubscribeEvent
    public static void onAbilityUse(AbilityUseEvent.Post event) {
        // Temporary layers only stand in for terrain changes when ability griefing is disabled
        if (ServerConfig.isAbilityGriefingEnabled() || event.getEntity().m_9236_().f_46443_) {
            return;
        }

        LivingEntity caster = event.getEntity();
        // Each ability maps to a horizontal radius and a vertical half-height; Ice Age's 59 and 9
        // scan up to 19 surfaces per column.
        if (event.getAbility().getCore() == IceAgeAbility.INSTANCE.get()) {
            enqueueField(caster, caster.m_20183_(), 59, 9, TemporaryFruitLayerBlock.Kind.HIE);
            return;
        }

        if (event.getAbility().getCore() == GroundDeathAbility.INSTANCE.get()) {
            enqueueField(caster, caster.m_20183_(), 45, 8, TemporaryFruitLayerBlock.Kind.SUNA);
            return;
        }

        if (event.getAbility().getCore() == DesertGirasoleAbility.INSTANCE.get()) {
            enqueueField(caster, caster.m_20183_(), 28, 4, TemporaryFruitLayerBlock.Kind.SUNA);
            return;
        }

        if (event.getAbility().getCore() == GroundSeccoAbility.INSTANCE.get()) {
            enqueueField(caster, caster.m_20183_(), 128, 4, TemporaryFruitLayerBlock.Kind.SUNA);
        }
    }

    /**
     * A non-positive radius is ignored. The work runs later in onLevelTick, and it is abandoned if
     * the caster is gone or dead by then.
     */
    public static void enqueueField(LivingEntity caster, BlockPos center, int radiusXZ, int radiusY, TemporaryFruitLayerBlock.Kind kind) {
        if (!(caster.m_9236_() instanceof ServerLevel level) || radiusXZ <= 0) {
            return;
        }

        JOBS.computeIfAbsent(level.m_46472_(), ignored -> new ArrayDeque<>())
                .addLast(new FieldJob(caster.m_20148_(), center.m_7949_(), radiusXZ, radiusY, kind));
    }

    /**
     * Covers the same circle as a FieldJob, but fully within this call. A radius of 0 still fills
     * the single centre column, since 0 > 0 is false.
     */
    public static void placeImmediateField(LivingEntity caster, BlockPos center, int radiusXZ, int radiusY, TemporaryFruitLayerBlock.Kind kind) {
        if (!(caster.m_9236_() instanceof ServerLevel)) {
            return;
        }

        for (int dx = -radiusXZ; dx <= radiusXZ; dx++) {
            for (int dz = -radiusXZ; dz <= radiusXZ; dz++) {
                // Keeps cells inside the circle; with radius 2, (2,0) gives 4 and is kept, while
                // (2,1) gives 5 and is skipped.
                if (dx * dx + dz * dz > radiusXZ * radiusXZ) {
                    continue;
                }

                // Scan the column top-down and stop at the first surface that takes a layer
                for (int dy = radiusY; dy >= -radiusY; dy--) {
                    BlockPos surface = center.m_7918_(dx, dy, dz);
                    if (placeLayer(caster, surface, kind)) {
                        break;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        // Expiry runs before new placement, so a layer due this tick is removed before jobs can
        // touch that spot.
        removeExpiredLayers(level);

        Deque<FieldJob> jobs = JOBS.get(level.m_46472_());
        if (jobs == null || jobs.isEmpty()) {
            return;
        }

        int budget = COLUMNS_PER_TICK;
        // A job that is not finished has used up the whole remaining budget, so the loop either
        // drops the head job or stops.
        while (budget > 0 && !jobs.isEmpty()) {
            FieldJob job = jobs.peekFirst();
            Entity owner = level.m_8791_(job.ownerId);
            // The owner is looked up in this level each tick; an owner in another dimension or a
            // dead owner drops the unfinished job.
            if (!(owner instanceof LivingEntity caster) || !caster.m_6084_()) {
                jobs.removeFirst();
                continue;
            }

            budget -= job.process(level, caster, budget);
            if (job.finished()) {
                jobs.removeFirst();
            }
        }

        // Drops the empty deque so the map holds no idle dimensions.
        if (jobs.isEmpty()) {
            JOBS.remove(level.m_46472_());
        }
    }

    /**
     * Runs for every living entity on every tick; clearing the magma timestamp off-layer lets the
     * next contact hurt at once.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity.m_9236_() instanceof ServerLevel level) || !entity.m_6084_()) {
            return;
        }

        BlockPos layerPos = getStandingLayerPos(level, entity.m_20183_());
        if (layerPos == null) {
            LAST_MAGMA_DAMAGE.remove(entity.m_20148_());
            return;
        }

        LayerInfo info = LAYERS.get(new LayerKey(level.m_46472_(), layerPos));
        // Untracked layers, such as ones after forget or expiry, affect no one, and an owner is
        // never affected by its own layer.
        if (info == null || info.ownerId.equals(entity.m_20148_())) {
            return;
        }

        // An unloaded owner cannot vouch for allies, so the layer affects everyone then
        LivingEntity owner = level.m_8791_(info.ownerId) instanceof LivingEntity living ? living : null;
        // When the owner is loaded, only entities its faction predicate marks as enemies are
        // affected.
        if (owner != null && !ModEntityPredicates.getEnemyFactions(owner).test(entity)) {
            return;
        }

        // Effects are short and refreshed every tick while standing, so they lapse soon after
        // stepping off: HIE gives 10 ticks at amplifier 1, SUNA 12 ticks at amplifier 3 plus 120
        // ticks of dehydration.
        switch (info.kind) {
            case HIE -> entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 1, false, false));
            case SUNA -> {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 12, 3, false, false));
                entity.m_7292_(new MobEffectInstance(ModEffects.DEHYDRATION.get(), 120, 1, false, false));
            }
            case MAGU -> hurtFromMagma(level, entity);
        }
    }

    /**
     * Returns true once a layer of this kind occupies the spot, whether new or existing, which
     * ends the caller's column scan; false lets the scan continue lower.
     */
    public static boolean placeLayer(LivingEntity caster, BlockPos surfacePos, TemporaryFruitLayerBlock.Kind kind) {
        if (!(caster.m_9236_() instanceof ServerLevel level) || !canPlaceOnSurface(level, surfacePos, kind)) {
            return false;
        }

        BlockPos layerPos = surfacePos.m_7494_();
        Block block = getBlock(kind);
        LayerKey key = new LayerKey(level.m_46472_(), layerPos.m_7949_());

        // An existing layer of the same kind keeps its block and age; it is only recorded if
        // untracked, so a tracked layer keeps its first owner and expiry.
        if (level.m_8055_(layerPos).m_60734_() == block) {
            if (!LAYERS.containsKey(key)) {
                rememberLayer(level, key, caster.m_20148_(), kind);
            }
            return true;
        }

        // A fresh layer starts at AGE 0 and gets a block tick scheduled after kind.stableTicks.
        level.m_7731_(layerPos, block.m_49966_().m_61124_(TemporaryFruitLayerBlock.AGE, 0), 3);
        level.m_186460_(layerPos, block, kind.stableTicks);
        rememberLayer(level, key, caster.m_20148_(), kind);
        return true;
    }

    /**
     * Air and other temporary layers never support a layer, so layers cannot stack; && binds
     * before ||, so the fluid-tag case applies to HIE only.
     */
    public static boolean canSupport(LevelReader level, BlockPos pos, TemporaryFruitLayerBlock.Kind kind) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60734_() instanceof TemporaryFruitLayerBlock) {
            return false;
        }

        return state.m_60804_(level, pos)
                || kind == TemporaryFruitLayerBlock.Kind.HIE && state.m_60819_().m_205070_(FluidTags.f_13131_);
    }

    /**
     * Touches neither the block nor the heap; removeExpiredLayers later skips the orphaned heap
     * entry.
     */
    public static void forget(ServerLevel level, BlockPos pos) {
        LAYERS.remove(new LayerKey(level.m_46472_(), pos.m_7949_()));
    }

    private static void rememberLayer(ServerLevel level, LayerKey key, UUID ownerId, TemporaryFruitLayerBlock.Kind kind) {
        // For example, with stableTicks 100 and decayStageTicks 40 at time 1000, the expiry is
        // 1000 + 100 + 120 = 1220; the 3L keeps the sum in long arithmetic.
        long expiresAt = level.m_46467_() + kind.stableTicks + kind.decayStageTicks * 3L;
        LayerInfo info = new LayerInfo(ownerId, kind, expiresAt);
        LAYERS.put(key, info);
        EXPIRATIONS.computeIfAbsent(level.m_46472_(), ignored -> new PriorityQueue<>())
                .add(new LayerExpiry(key, expiresAt));
    }

    private static void removeExpiredLayers(ServerLevel level) {
        PriorityQueue<LayerExpiry> queue = EXPIRATIONS.get(level.m_46472_());
        if (queue == null) {
            return;
        }

        long now = level.m_46467_();
        // Pops every entry due by now, in expiry order.
        while (!queue.isEmpty() && queue.peek().expiresAt <= now) {
            LayerExpiry expiry = queue.remove();
            LayerInfo current = LAYERS.get(expiry.key);
            // Skip stale entries whose layer was forgotten or placed again later
            if (current == null || current.expiresAt != expiry.expiresAt) {
                continue;
            }

            BlockState state = level.m_8055_(expiry.key.pos);
            // The block is cleared only if it is still this kind's layer, so a block replaced by
            // something else survives; the record is dropped either way.
            if (state.m_60734_() == getBlock(current.kind)) {
                level.m_7731_(expiry.key.pos, Blocks.f_50016_.m_49966_(), 3);
            }
            LAYERS.remove(expiry.key);
        }

        if (queue.isEmpty()) {
            EXPIRATIONS.remove(level.m_46472_());
        }
    }

    /**
     * Rejects the spot if m_151570_ is true, if it lies outside the arena bounds, if the surface
     * cannot support the layer, if it holds anything but air or this layer, or if a protected area
     * forbids block destruction there. A spot with no protected area is allowed.
     */
    private static boolean canPlaceOnSurface(ServerLevel level, BlockPos surfacePos, TemporaryFruitLayerBlock.Kind kind) {
        BlockPos layerPos = surfacePos.m_7494_();

        if (level.m_151570_(layerPos) || !NuWorld.isWithinChallengeArenaBounds(level, layerPos) || !canSupport(level, surfacePos, kind)) {
            return false;
        }

        BlockState current = level.m_8055_(layerPos);
        if (!current.m_60795_() && current.m_60734_() != getBlock(kind)) {
            return false;
        }

        return ProtectedAreasData.get(level).getProtectedArea(layerPos.m_123341_(), layerPos.m_123342_(), layerPos.m_123343_())
                .map(ProtectedArea::canDestroyBlocks)
                .orElse(true);
    }

    private static Block getBlock(TemporaryFruitLayerBlock.Kind kind) {
        return switch (kind) {
            case HIE -> BelveDorRegistry.HIE_ICE_LAYER.get();
            case SUNA -> BelveDorRegistry.SUNA_SAND_LAYER.get();
            case MAGU -> BelveDorRegistry.MAGU_MAGMA_LAYER.get();
        };
    }

    /**
     * Checks the feet block, then the one below. Any temporary layer block matches, and its kind
     * is then taken from the LAYERS record.
     */
    private static BlockPos getStandingLayerPos(ServerLevel level, BlockPos feet) {
        if (level.m_8055_(feet).m_60734_() instanceof TemporaryFruitLayerBlock) {
            return feet;
        }

        BlockPos below = feet.m_7495_();
        if (level.m_8055_(below).m_60734_() instanceof TemporaryFruitLayerBlock) {
            return below;
        }

        return null;
    }

    private static void hurtFromMagma(ServerLevel level, LivingEntity entity) {
        long now = level.m_46467_();
        Long last = LAST_MAGMA_DAMAGE.get(entity.m_20148_());
        // Limits damage to once per 20 game ticks; after a hit at 100, tick 119 is skipped (19 <
        // 20) and tick 120 hurts again.
        if (last != null && now - last < 20L) {
            return;
        }

        LAST_MAGMA_DAMAGE.put(entity.m_20148_(), now);
        entity.m_6469_(level.m_269111_().m_269047_(), 1.0F);
    }

    /**
     * A resumable scan whose cursor persists between ticks, so a large field spreads over several
     * ticks.
     */
    private static final class FieldJob {
        private final UUID ownerId;
        private final BlockPos center;
        private final int radiusXZ;
        private final int radiusY;
        private final TemporaryFruitLayerBlock.Kind kind;
        private final int diameter;
        /**
         * Index into the diameter*diameter square, from 0 up to the cell count.
         */
        private int cursor;

        private FieldJob(UUID ownerId, BlockPos center, int radiusXZ, int radiusY, TemporaryFruitLayerBlock.Kind kind) {
            this.ownerId = ownerId;
            this.center = center;
            this.radiusXZ = radiusXZ;
            this.radiusY = radiusY;
            this.kind = kind;
            this.diameter = radiusXZ * 2 + 1;
        }

        /**
         * Returns how many cells were consumed, counting cells outside the circle, so callers
         * subtract it from their budget.
         */
        private int process(ServerLevel level, LivingEntity caster, int budget) {
            int processed = 0;
            int total = diameter * diameter;

            // The cursor walks the square around the center row by row, one column per step
            while (processed < budget && cursor < total) {
                // With radius 2 (diameter 5), cursor 7 gives dx = 7/5 - 2 = -1 and dz = 7%5 - 2 =
                // 0.
                int dx = cursor / diameter - radiusXZ;
                int dz = cursor % diameter - radiusXZ;
                cursor++;
                processed++;

                if (dx * dx + dz * dz > radiusXZ * radiusXZ) {
                    continue;
                }

                // Scans top-down and stops at the first surface that takes a layer, so only one
                // layer is placed per column.
                for (int dy = radiusY; dy >= -radiusY; dy--) {
                    BlockPos surface = center.m_7918_(dx, dy, dz);
                    if (placeLayer(caster, surface, kind)) {
                        break;
                    }
                }
            }

            return processed;
        }

        private boolean finished() {
            return cursor >= diameter * diameter;
        }
    }

    /**
     * Normalising pos in the constructor makes equality and hashing depend only on coordinates; a
     * null dimension throws.
     */
    private record LayerKey(ResourceKey<Level> dimension, BlockPos pos) {
        private LayerKey {
            Objects.requireNonNull(dimension);
            pos = pos.m_7949_();
        }
    }

    private record LayerInfo(UUID ownerId, TemporaryFruitLayerBlock.Kind kind, long expiresAt) {
    }

    /**
     * Ordering uses only the expiry time, so entries with equal times come out in no set order.
     */
    private record LayerExpiry(LayerKey key, long expiresAt) implements Comparable<LayerExpiry> {
        @Override
        public int compareTo(LayerExpiry other) {
            return Long.compare(expiresAt, other.expiresAt);
        }
    }
}
