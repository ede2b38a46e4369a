// Stand-in for Minecraft 1.20.1's Explosion: where it is, how big, and who set it off.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public abstract class Explosion {
    protected final Level level;
    protected final Entity source;
    protected final double x;
    protected final double y;
    protected final double z;
    protected final float radius;

    protected Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    /** Sets the explosion off. */
    public abstract void m_46061_();
}
