// Stand-in for Minecraft 1.20.1's Particle: a client particle; nothing is rendered, so it holds nothing.
package net.minecraft.client.particle;

public class Particle {
}
