/*
 * Holds one party member's snapshot for clients, in a fixed binary layout: UUID, name of at most
 * 64 characters, two flags, then five floats. decode must read fields in exactly the order encode
 * writes them. The helper methods turn the raw values into 0 to 1 fractions for display.
 */
package net.belvedor.seacoremod.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

public record PartyMemberData(UUID uuid, String name, boolean online, boolean captain,
                              float health, float maxHealth, float absorption,
                              float hakiOveruse, float maxHakiOveruse) {
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        buffer.m_130072_(this.name, 64);
        buffer.writeBoolean(this.online);
        buffer.writeBoolean(this.captain);
        buffer.writeFloat(this.health);
        buffer.writeFloat(this.maxHealth);
        buffer.writeFloat(this.absorption);
        buffer.writeFloat(this.hakiOveruse);
        buffer.writeFloat(this.maxHakiOveruse);
    }

    public static PartyMemberData decode(FriendlyByteBuf buffer) {
        return new PartyMemberData(
                buffer.m_130259_(),
                buffer.m_130136_(64),
                buffer.readBoolean(),
                buffer.readBoolean(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat(),
                buffer.readFloat()
        );
    }

    public float healthFraction() {
        // A zero or negative maximum yields 0 instead of dividing. For example, 15 of 20 health
        // gives 0.75, and 25 of 20 clamps to 1.
        return this.maxHealth <= 0 ? 0 : clamp(this.health / this.maxHealth);
    }

    public float hakiFraction() {
        // This is the share of haki left, not the share used. For example, an overuse of 3 against
        // a maximum of 12 gives 1 - 0.25 = 0.75.
        return this.maxHakiOveruse <= 0 ? 0 : clamp(1.0F - (this.hakiOveruse / this.maxHakiOveruse));
    }

    public boolean hasHaki() {
        // A positive maximum is the only test for whether the member has haki.
        return this.maxHakiOveruse > 0;
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }
}
