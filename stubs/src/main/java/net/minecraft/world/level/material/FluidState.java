// Stand-in for Minecraft 1.20.1's FluidState: the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);

    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_76178_() {
        return fluid == null;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return fluid != null && tag.contains(fluid);
    }
}
