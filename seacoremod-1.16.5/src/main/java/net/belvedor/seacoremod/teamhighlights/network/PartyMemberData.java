package net.belvedor.seacoremod.teamhighlights.network;

import java.util.UUID;

import net.minecraft.network.PacketBuffer;

/**
 * Snapshot of one party member's live combat state, shipped server to client for
 * the crew party HUD (health / absorption / Haki). All fraction accessors return
 * 0 when the maximum is zero or negative, and the Haki fraction is derived from
 * the overuse value as one minus overuse over its maximum.
 */
public final class PartyMemberData {

    private final UUID uuid;
    private final String name;
    private final boolean online;
    private final boolean captain;
    private final float health;
    private final float maxHealth;
    private final float absorption;
    private final float haki;
    private final float maxHaki;

    public PartyMemberData(UUID uuid, String name, boolean online, boolean captain, float health, float maxHealth, float absorption, float haki, float maxHaki) {
        this.uuid = uuid;
        // A null name is stored as "", so encode always has a string to write.
        this.name = name == null ? "" : name;
        this.online = online;
        this.captain = captain;
        this.health = health;
        this.maxHealth = maxHealth;
        this.absorption = absorption;
        this.haki = haki;
        this.maxHaki = maxHaki;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public boolean isOnline() {
        return this.online;
    }

    public boolean isCaptain() {
        return this.captain;
    }

    public float getHealth() {
        return this.health;
    }

    public float getMaxHealth() {
        return this.maxHealth;
    }

    public float getAbsorption() {
        return this.absorption;
    }

    /** Health as a clamped fraction of the maximum, or 0 when the maximum is unknown. */
    public float healthFraction() {
        if (this.maxHealth <= 0.0F) {
            return 0.0F;
        }
        // Example: 30 health over a maximum of 20 clamps to 1. Absorption is not counted here.
        return clamp01(this.health / this.maxHealth);
    }

    /** Remaining Haki as a clamped fraction: full at zero overuse, empty at maximum overuse. */
    public float hakiFraction() {
        if (this.maxHaki <= 0.0F) {
            return 0.0F;
        }
        // Example: overuse 25 of 100 gives 0.75. Overuse above the maximum clamps to 0, and
        // negative overuse clamps to 1.
        return clamp01(1.0F - (this.haki / this.maxHaki));
    }

    /** Whether this member has a Haki balance to show at all. */
    public boolean hasHaki() {
        // Uses the same test as the guard in hakiFraction, so a member without Haki always reads 0
        // there.
        return this.maxHaki > 0.0F;
    }

    /**
     * The field order here must match decode exactly, and the 64-character name limit must be the
     * same on both sides. Any layout change also needs a new PartyNetwork protocol version.
     */
    public void encode(PacketBuffer buffer) {
        buffer.func_179252_a(this.uuid);
        buffer.func_211400_a(this.name, 64);
        buffer.writeBoolean(this.online);
        buffer.writeBoolean(this.captain);
        buffer.writeFloat(this.health);
        buffer.writeFloat(this.maxHealth);
        buffer.writeFloat(this.absorption);
        buffer.writeFloat(this.haki);
        buffer.writeFloat(this.maxHaki);
    }

    /**
     * Reads in the order encode writes.
     */
    public static PartyMemberData decode(PacketBuffer buffer) {
        UUID uuid = buffer.func_179253_g();
        String name = buffer.func_150789_c(64);
        boolean online = buffer.readBoolean();
        boolean captain = buffer.readBoolean();
        float health = buffer.readFloat();
        float maxHealth = buffer.readFloat();
        float absorption = buffer.readFloat();
        float haki = buffer.readFloat();
        float maxHaki = buffer.readFloat();
        return new PartyMemberData(uuid, name, online, captain, health, maxHealth, absorption, haki, maxHaki);
    }

    private static float clamp01(float value) {
        if (value < 0.0F) {
            return 0.0F;
        }
        return value > 1.0F ? 1.0F : value;
    }
}
