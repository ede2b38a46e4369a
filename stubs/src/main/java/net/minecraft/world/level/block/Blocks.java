// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod names, plus water to stand in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;

public final class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block(open());
    /** Water. */
    public static final Block f_49990_ = water();
    /** Sand. */
    public static final Block f_49992_ = new Block(BlockBehaviour.Properties.of().m_60978_(0.5F));
    /** A snow layer. */
    public static final Block f_50125_ = snowLayer();
    /** Magma block. */
    public static final Block f_50450_ = new Block(BlockBehaviour.Properties.of().m_60978_(0.5F));
    /** Barrier. */
    public static final Block f_50375_ = new Block(BlockBehaviour.Properties.of().m_60978_(-1.0F));

    private Blocks() {
    }

    private static BlockBehaviour.Properties open() {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of();
        properties.air = true;
        properties.solid = false;
        properties.replaceable = true;
        return properties;
    }

    /**
     * Water is a plain Block carrying a fluid here, whereas Minecraft makes it a LiquidBlock with
     * its own shapes and flow.
     */
    private static Block water() {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of();
        properties.solid = false;
        properties.replaceable = true;
        properties.fluid = Fluid.WATER;
        return new Block(properties);
    }

    private static Block snowLayer() {
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of().m_60978_(0.1F);
        properties.solid = false;
        properties.replaceable = true;
        return new Block(properties);
    }
}
