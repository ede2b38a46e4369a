// Stand-in for Minecraft 1.20.1's Fluid.
package net.minecraft.world.level.material;

public final class Fluid {
    public static final Fluid WATER = new Fluid("water");

    private final String name;

    public Fluid(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
