/*
 * Decides which nearby players should glow for the local player and hands that set to
 * ClientGlowManager.apply. updateTargets clears the glow when highlights are off, when no world or
 * player is loaded, or when the viewer's faction is UNKNOWN. Otherwise it filters players with
 * shouldConsider, snapshots each one that passes, checks them with TeammateHighlighter, and
 * applies the whole set in one call.
 */
package net.belvedor.seacoremod.teamhighlights.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.belvedor.seacoremod.teamhighlights.config.ClientConfig;

public final class HighlightRenderer {

    private HighlightRenderer() {
    }

    public static void updateTargets() {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (!ClientConfig.ENABLED.get()) {
            ClientGlowManager.clear();
            return;
        }
        if (minecraft.field_71441_e == null || minecraft.field_71439_g == null) {
            ClientGlowManager.clear();
            return;
        }

        MmnmPlayerSnapshot viewer = MmnmSnapshotFactory.from(minecraft.field_71439_g);
        if (viewer.getFaction() == MmnmFaction.UNKNOWN) {
            ClientGlowManager.clear();
            return;
        }

        double maxDistance = ClientConfig.MAX_DISTANCE.get();
        // Comparing squared distances avoids a square root for each player; a limit of 64, for
        // example, becomes 4096.
        double maxDistanceSqr = maxDistance * maxDistance;
        // The set is built fresh on each call and passed whole, so it holds only the players that
        // passed this run's checks.
        Set<AbstractClientPlayerEntity> highlightedPlayers = new HashSet<>();

        for (AbstractClientPlayerEntity target : minecraft.field_71441_e.func_217369_A()) {
            if (!shouldConsider(minecraft, target, maxDistanceSqr)) {
                continue;
            }

            MmnmPlayerSnapshot targetSnapshot = MmnmSnapshotFactory.from(target);
            if (!TeammateHighlighter.shouldHighlight(viewer, targetSnapshot, ClientConfig.MARINE_BOUNTY_HUNTER_ALLIES.get())) {
                continue;
            }

            highlightedPlayers.add(target);
        }

        ClientGlowManager.apply(highlightedPlayers);
    }

    private static boolean shouldConsider(Minecraft minecraft, AbstractClientPlayerEntity target, double maxDistanceSqr) {
        // Excludes nulls, the viewer and entities failing func_70089_S or passing func_175149_v,
        // then applies the squared distance limit.
        return target != null
                && target != minecraft.field_71439_g
                && target.func_70089_S()
                && !target.func_175149_v()
                && minecraft.field_71439_g.func_70068_e(target) <= maxDistanceSqr;
    }
}
