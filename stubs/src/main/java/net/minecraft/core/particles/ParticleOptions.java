// Stand-in for Minecraft 1.20.1's ParticleOptions: what a spawned particle is.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
