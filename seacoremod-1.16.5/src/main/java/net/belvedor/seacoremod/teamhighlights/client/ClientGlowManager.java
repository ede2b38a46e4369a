/*
 * Turns the entity glow flag on for highlighted players and off for those no longer highlighted,
 * and tracks by UUID which players it made glow. apply receives the full current set on each call
 * and compares it with the previously tracked set. glowColorFor lets render code pick the
 * configured colour for tracked players, or -1 for everything else. clear turns glow off for every
 * tracked player still found in the world.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;

public final class ClientGlowManager {
    private static final Set<UUID> GLOWING = new HashSet<>();
    /**
     * This default is used until the first apply reads the colour from config.
     */
    private static int glowColor = 0x90FF80;

    private ClientGlowManager() {}

    public static void apply(Set<AbstractClientPlayerEntity> highlighted) {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientWorld level = minecraft.field_71441_e;
        // Without a world, players cannot be looked up, so tracking is simply dropped.
        if (level == null) {
            clear();
            return;
        }
        glowColor = ClientConfig.getHighlightColor().rgb();

        Set<UUID> next = new HashSet<>();
        for (AbstractClientPlayerEntity player : highlighted) {
            if (player == null) {
                continue;
            }
            player.func_184195_f(true);
            next.add(player.func_110124_au());
        }

        // Only players that were glowing and are no longer highlighted are switched off. They are
        // looked up by UUID, and any no longer in the world are skipped.
        for (UUID id : GLOWING) {
            if (next.contains(id)) {
                continue;
            }
            PlayerEntity player = level.func_217371_b(id);
            if (player != null) {
                player.func_184195_f(false);
            }
        }

        // The tracked set is replaced by this call's set, so the next call compares against it.
        GLOWING.clear();
        GLOWING.addAll(next);
    }

    public static int glowColorFor(Entity entity) {
        if (entity == null || !ClientConfig.ENABLED.get()) {
            // -1 means no colour from here, including whenever highlights are disabled in config.
            return -1;
        }
        if (!(entity instanceof PlayerEntity)) {
            return -1;
        }
        return GLOWING.contains(entity.func_110124_au()) ? glowColor : -1;
    }

    public static void clear() {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientWorld level = minecraft.field_71441_e;
        if (level != null) {
            for (UUID id : GLOWING) {
                PlayerEntity player = level.func_217371_b(id);
                if (player != null) {
                    player.func_184195_f(false);
                }
            }
        }
        GLOWING.clear();
    }
}
