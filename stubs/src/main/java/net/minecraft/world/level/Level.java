// Stand-in for Minecraft 1.20.1's Level: blocks in a map, the entities in it, game time, and a record of
// the particles spawned.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<ParticleOptions> particles = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    /**
     * A fixed seed here, so runs repeat; Minecraft's level random is unseeded.
     */
    protected final RandomSource random = RandomSource.create(42L);
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * Fixed at -64 here, and the top at 320, for every dimension; Minecraft reads both from the
     * dimension type (0 and 256 in the Nether).
     */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** Sets a block; false when the position is out of the world or already holds that state. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here; Minecraft uses them for neighbor updates and client sync.
        if (m_151570_(pos) || m_8055_(pos).equals(state)) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * Always sets air here; Minecraft puts the block's fluid back, so a waterlogged block leaves
     * water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** The collision boxes of the blocks that a box overlaps. */
    public List<AABB> getBlockCollisions(AABB box) {
        List<AABB> hits = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++) {
            for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++) {
                for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    AABB shape = m_8055_(pos).m_60812_(this, pos).at(x, y, z);
                    if (shape != null && shape.intersects(box)) {
                        hits.add(shape);
                    }
                }
            }
        }
        return hits;
    }

    public boolean m_45786_(Entity entity) {
        return getBlockCollisions(entity.getBoundingBox()).isEmpty();
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public List<Entity> getEntities(AABB box) {
        return entities.stream().filter(entity -> entity.m_6084_() && entity.getBoundingBox().intersects(box)).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return getEntities(box).stream().filter(type::isInstance).map(type::cast).toList();
    }

    public Player m_46003_(UUID id) {
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    public List<ParticleOptions> getParticles() {
        return particles;
    }
}
