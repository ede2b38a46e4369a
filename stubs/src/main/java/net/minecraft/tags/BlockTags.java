// Stand-in for Minecraft 1.20.1's BlockTags: the block tags the mod names.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>("minecraft:leaves");
    public static final TagKey<Block> f_13106_ = new TagKey<>("minecraft:fences");

    private BlockTags() {
    }
}
