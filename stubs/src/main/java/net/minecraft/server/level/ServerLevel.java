// Stand-in for Minecraft 1.20.1's ServerLevel: ticks its entities and scheduled block ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public Entity m_8791_(UUID id) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /**
     * Returns count and ignores speed, where Minecraft sends a particle packet to nearby players
     * and returns how many players it went to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) {
            m_6493_(particle, false, x, y, z, dx, dy, dz);
        }
        return count;
    }

    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream()
                .filter(tick -> tick.time <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::time))
                .toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos);
            if (state.m_60734_() == tick.block) {
                tick.block.m_213897_(state, this, tick.pos, random);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(entity -> entity.isRemoved() || !(entity instanceof Player) && !entity.m_6084_());
    }

    public void removePlayer(Player player) {
        entities.remove(player);
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }
}
