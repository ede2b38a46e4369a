// Stand-in for Minecraft 1.20.1's ServerPlayer: a player on the server with its connection and op level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    private int permissionLevel;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** The player breaking a block, as the server's game mode does: Forge's BreakEvent may keep it. */
    public boolean destroyBlock(BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), this))) {
            return false;
        }
        // Only removes the block; Minecraft also drops its items in survival.
        return level.m_7471_(pos, false);
    }

    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }
}
