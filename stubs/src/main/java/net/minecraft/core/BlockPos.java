// Stand-in for Minecraft 1.20.1's BlockPos: an immutable block coordinate.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's BlockPos, which extends Vec3i and has a mutable subclass, this stub is a
 * final class of its own.
 */
public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_121996_(BlockPos other) {
        return m_7918_(-other.x, -other.y, -other.z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "BlockPos{" + x + ", " + y + ", " + z + "}";
    }
}
