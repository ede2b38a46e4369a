/*
 * Builds a temporary hollow sphere of hardened snow, radius 4, around the caster or the spot it
 * aims at, and removes it after 100 ticks. place first clears the caster's earlier igloo, so each
 * caster has at most one. It records the positions actually filled, with the dimension and expiry
 * time, in ACTIVE. Each dimension's end-of-tick handler removes its own expired igloos, and clear
 * removes one early. Only positions still holding hardened snow are cleared.
 */
package net.belvedor.seacoremod.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.NuWorld;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.protection.ProtectedArea;
import xyz.pixelatedw.mineminenomi.data.world.ProtectedAreasData;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.yuki.KamakuraParticleEffect;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class YukiKamakuraTemporaryHandler {

    /**
     * 100 ticks is 5 seconds at the standard 20 ticks per second.
     */
    public static final int DURATION_TICKS = 100;

    private static final int RADIUS = 4;
    private static final KamakuraParticleEffect.Details DETAILS = new KamakuraParticleEffect.Details(RADIUS);
    /**
     * One entry per caster UUID; a new place replaces the old igloo through clear.
     */
    private static final Map<UUID, IglooData> ACTIVE = new HashMap<>();

    private YukiKamakuraTemporaryHandler() {
    }

    /**
     * Returns false when nothing could be placed; no record is kept and no particles are spawned
     * then. The aimed spot is traced up to 64 blocks away.
     */
    public static boolean place(LivingEntity caster) {
        if (!(caster.m_9236_() instanceof ServerLevel level)) {
            return false;
        }

        clear(caster);

        // Sneaking builds the igloo around the caster, otherwise at the aimed spot
        Vec3 center = caster.m_6047_()
                ? caster.m_20182_()
                : WyHelper.rayTraceBlocksAndEntities(caster, 64.0).m_82450_();
        List<BlockPos> placed = placeShell(level, BlockPos.m_274446_(center));
        if (placed.isEmpty()) {
            return false;
        }

        // Expiry uses this level's game time and is later compared against the time of the same
        // dimension.
        ACTIVE.put(caster.m_20148_(), new IglooData(level.m_46472_(), placed, level.m_46467_() + DURATION_TICKS));
        WyHelper.spawnParticleEffect(ModParticleEffects.KAMAKURA.get(), caster,
                center.f_82479_, center.f_82480_, center.f_82481_, DETAILS);
        return true;
    }

    /**
     * Resolves the recorded dimension through the server, so an igloo in another dimension is
     * still cleared. If that level is unavailable, the record is dropped anyway.
     */
    public static void clear(LivingEntity caster) {
        if (!(caster.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        IglooData data = ACTIVE.remove(caster.m_20148_());
        ServerLevel iglooLevel = data == null ? null : level.m_7654_().m_129880_(data.dimension);
        if (iglooLevel != null) {
            clearBlocks(iglooLevel, data.positions);
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        long now = level.m_46467_();
        Iterator<Map.Entry<UUID, IglooData>> iterator = ACTIVE.entrySet().iterator();
        while (iterator.hasNext()) {
            IglooData data = iterator.next().getValue();
            // Each dimension's tick handles only its own igloos.
            if (!Objects.equals(data.dimension, level.m_46472_())) {
                continue;
            }

            if (now >= data.expiresAt) {
                clearBlocks(level, data.positions);
                iterator.remove();
            }
        }
    }

    private static List<BlockPos> placeShell(ServerLevel level, BlockPos center) {
        List<BlockPos> placed = new ArrayList<>();
        // Outer is 16 and inner is 9: (3,0,0) at 9 and (4,0,0) at 16 are kept, (2,2,0) at 8 is
        // interior and skipped, and (3,3,0) at 18 is outside.
        int outer = RADIUS * RADIUS;
        int inner = (RADIUS - 1) * (RADIUS - 1);
        BlockState snow = ModBlocks.HARDENED_SNOW.get().m_49966_();

        // Hollow sphere: only positions between the inner and outer squared radius
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int y = -RADIUS; y <= RADIUS; y++) {
                for (int z = -RADIUS; z <= RADIUS; z++) {
                    int distance = x * x + y * y + z * z;
                    if (distance > outer || distance < inner) {
                        continue;
                    }

                    BlockPos pos = center.m_7918_(x, y, z);
                    // Only empty air is filled, so terrain or other blocks leave gaps in the
                    // shell.
                    if (canPlace(level, pos)) {
                        level.m_7731_(pos, snow, 3);
                        // Recording only filled positions keeps clearBlocks off blocks that were
                        // already there.
                        placed.add(pos.m_7949_());
                    }
                }
            }
        }

        return placed;
    }

    /**
     * The position must be empty air, inside the arena bounds, not flagged by m_151570_, and not
     * in a protected area that forbids block destruction.
     */
    private static boolean canPlace(ServerLevel level, BlockPos pos) {
        if (level.m_151570_(pos) || !NuWorld.isWithinChallengeArenaBounds(level, pos) || !level.m_8055_(pos).m_60795_()) {
            return false;
        }

        return ProtectedAreasData.get(level).getProtectedArea(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                .map(ProtectedArea::canDestroyBlocks)
                .orElse(true);
    }

    private static void clearBlocks(ServerLevel level, List<BlockPos> positions) {
        for (BlockPos pos : positions) {
            // Positions changed since placement are left alone; only blocks still hardened snow
            // are removed.
            if (level.m_8055_(pos).m_60713_(ModBlocks.HARDENED_SNOW.get())) {
                level.m_7471_(pos, false);
            }
        }
    }

    private record IglooData(ResourceKey<Level> dimension, List<BlockPos> positions, long expiresAt) {
    }
}
