// Stand-in for Mine Mine no Mi's block protection rules: which blocks an ability may put blocks into.
package xyz.pixelatedw.mineminenomi.api.protection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockProtectionRule {
    boolean check(Level level, BlockPos pos, BlockState state);
}
