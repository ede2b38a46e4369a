// Stand-in for Minecraft 1.20.1's Entity: position, rotation, motion with simple block collision, and flags.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 motion = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;
    private boolean glowing;
    private boolean swimming;
    private boolean crouching;
    private int fireTicks;
    /**
     * Seeded with the entity's id, so its draws come out the same on every run; the real entity's
     * random source is unseeded.
     */
    private final RandomSource random = RandomSource.create(id);

    public float f_19789_;
    public boolean f_19794_;
    public boolean f_19812_;
    public boolean f_19864_;
    public int f_19797_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(m_20182_());
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * The eye is always at 85% of the height here, whereas real entity types such as players
     * override their eye height.
     */
    public double getEyeY() {
        return y + height() * 0.85D;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.motion = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public float width() {
        return type.width();
    }

    public float height() {
        return type.height();
    }

    public AABB getBoundingBox() {
        double half = width() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height(), z + half);
    }

    public double m_20280_(Entity other) {
        return m_20182_().m_82557_(other.m_20182_());
    }

    public RandomSource m_217043_() {
        return random;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6047_() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    /** The colour of the entity's team, white when it has none. */
    public int m_19876_() {
        return 0xFFFFFF;
    }

    public void m_20282_(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean m_20069_() {
        return isInFluidAt(y);
    }

    public boolean m_5842_() {
        return m_204029_(FluidTags.f_13131_);
    }

    public boolean m_204029_(TagKey<Fluid> tag) {
        return level.m_6425_(BlockPos.m_274446_(new Vec3(x, getEyeY(), z))).m_205070_(tag);
    }

    private boolean isInFluidAt(double height) {
        return level.m_6425_(BlockPos.m_274446_(new Vec3(x, height, z))).m_205070_(FluidTags.f_13131_);
    }

    /** Vehicles are not stood in for: nothing rides. */
    public void m_8127_() {
    }

    public boolean m_20310_(int level) {
        return false;
    }

    /**
     * Living entities get the full time here; the real method first shortens it by the fire
     * protection enchantment.
     */
    public void setSecondsOnFire(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return fireTicks;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_8119_() {
        f_19797_++;
        if (fireTicks > 0) {
            fireTicks--;
        }
        move(motion);
    }

    /**
     * Each axis is simply blocked on contact, whereas the real move can also step up onto blocks
     * no higher than the entity's step height.
     */
    protected void move(Vec3 delta) {
        if (f_19794_) {
            m_6027_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
            onGround = false;
            return;
        }
        double dx = delta.f_82479_;
        double dy = delta.f_82480_;
        double dz = delta.f_82481_;
        List<AABB> below = level.getBlockCollisions(getBoundingBox().move(0.0D, dy, 0.0D));
        if (below.isEmpty()) {
            y += dy;
            onGround = false;
        } else {
            // Land on the highest block top under the feet; a blocked rise just stops
            if (dy < 0.0D) {
                double floor = y + dy;
                for (AABB box : below) {
                    if (box.maxY() <= y + 1.0E-7D) {
                        floor = Math.max(floor, box.maxY());
                    }
                }
                y = floor;
                onGround = true;
            }
            motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
        }
        if (!level.getBlockCollisions(getBoundingBox().move(dx, 0.0D, 0.0D)).isEmpty()) {
            dx = 0.0D;
        }
        x += dx;
        if (!level.getBlockCollisions(getBoundingBox().move(0.0D, 0.0D, dz)).isEmpty()) {
            dz = 0.0D;
        }
        z += dz;
        // Landing only resets the fall distance here; the real entity also applies fall damage on
        // landing.
        if (onGround) {
            f_19789_ = 0.0F;
        } else if (delta.f_82480_ < 0.0D) {
            f_19789_ -= (float) delta.f_82480_;
        }
    }
}
