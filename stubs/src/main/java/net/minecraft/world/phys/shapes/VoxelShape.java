// Stand-in for Minecraft 1.20.1's VoxelShape: one box inside a block, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

    private final AABB box;

    public VoxelShape(AABB box) {
        this.box = box;
    }

    public boolean m_83281_() {
        return box == null;
    }

    /** The box placed at a block position, or null when the shape is empty. */
    public AABB at(int x, int y, int z) {
        return box == null ? null : box.move(x, y, z);
    }
}
