// Stand-in for Mine Mine no Mi's ModTags.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ModTags {
    private ModTags() {
    }

    public static final class Blocks {
        /** Blocks that abilities may never replace. */
        public static final TagKey<Block> BLOCK_PROT_RESTRICTED = new TagKey<>("mineminenomi:block_prot_restricted");

        private Blocks() {
        }
    }
}
