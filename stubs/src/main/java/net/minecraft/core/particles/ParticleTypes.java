// Stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /** The large explosion particle. */
    public static final SimpleParticleType f_123812_ = new SimpleParticleType();

    private ParticleTypes() {
    }
}
