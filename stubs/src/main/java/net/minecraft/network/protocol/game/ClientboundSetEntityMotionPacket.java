// Stand-in for Minecraft 1.20.1's ClientboundSetEntityMotionPacket: an entity's motion, for the client.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet {
    private final UUID entity;
    private final Vec3 motion;

    /**
     * Motion is kept exact; the real packet clamps each component to ±3.9.
     */
    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.entity = entity.m_20148_();
        this.motion = entity.m_20184_();
    }

    @Override
    public void handleOnClient() {
        Minecraft minecraft = Minecraft.m_91087_();
        Entity target = minecraft.f_91073_ == null ? null : minecraft.f_91073_.m_46003_(entity);
        if (target != null) {
            target.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        }
    }
}
