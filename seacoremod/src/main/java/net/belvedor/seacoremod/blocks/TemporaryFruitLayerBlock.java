/*
 * A thin fruit layer that steps through four ages on scheduled ticks and then removes itself. Each
 * instance is bound to one Kind, whose decayStageTicks sets the delay between steps. The survival
 * check and the final cleanup both call TemporaryFruitLayerHandler.
 */
package net.belvedor.seacoremod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

/**
 * 落地後短暫停留的果實覆層。依 {@link Kind} 對應 hie / suna / magu。
 *
 * <p>生命週期：放置後經 {@link Kind#stableTicks}（由
 * {@link TemporaryFruitLayerHandler} 排程）開始衰退；之後每
 * {@link Kind#decayStageTicks} 以排程 tick 將 {@code age} 加一（{@code age}：0..3），
 * 到 {@code age == 3} 再一次 tick 後消失（移除成空氣並移出註冊表）。</p>
 */
public final class TemporaryFruitLayerBlock extends Block {

    /** 衰退階段 0..3。 */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);

    /** 1/16 高的薄層。 */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 1, 16);

    /**
     * All three kinds hold 80 and 40, so their timings match.
     */
    public enum Kind {
        HIE(80, 40),   // 4s 穩定 + 4 階段 × 2s
        SUNA(80, 40),
        MAGU(80, 40);

        public final int stableTicks;
        public final int decayStageTicks;

        Kind(int stableTicks, int decayStageTicks) {
            this.stableTicks = stableTicks;
            this.decayStageTicks = decayStageTicks;
        }
    }

    private final Kind kind;

    public TemporaryFruitLayerBlock(Kind kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
        // A new layer starts at age 0, so it runs through every decay step.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    public Kind getKind() {
        return kind;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * 只能停在 {@link TemporaryFruitLayerHandler} 允許的地表上。
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survival is left to the handler, which checks the position from m_7495_ on pos against
        // this block's Kind.
        return TemporaryFruitLayerHandler.canSupport(level, pos.m_7495_(), kind);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(AGE);
        // With decayStageTicks 40, a tick at age 0 sets age 1 and schedules the next tick. Ages 2
        // and 3 follow 40 ticks apart, and the tick after age 3 removes the block 120 ticks after
        // the age-0 tick.
        if (age < 3) {
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 3);
            // Only this reschedule keeps decay going; without it the layer would stay at its new
            // age.
            level.m_186460_(pos, this, kind.decayStageTicks);
        } else {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            // After the block is replaced, the position is dropped from the handler's registry.
            TemporaryFruitLayerHandler.forget(level, pos);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // AGE must be registered here, or the constructor could not set its default.
        builder.m_61104_(AGE);
    }
}
