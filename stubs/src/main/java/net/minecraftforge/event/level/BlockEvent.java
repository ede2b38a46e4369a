// Stand-in for Forge's BlockEvent: events about a block, among them a player breaking it.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final Level level;
    private final BlockState state;

    public BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.state = state;
    }

    public Level getLevel() {
        return level;
    }

    public BlockState getState() {
        return state;
    }

    /** A player breaking a block; canceling it keeps the block. */
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }
}
