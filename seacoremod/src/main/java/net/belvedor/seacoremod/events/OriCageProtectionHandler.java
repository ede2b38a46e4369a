/*
 * Makes Ori bars hard to destroy. Breaking one is cancelled unless the player is in creative mode
 * and has permission level 2 or higher. Every explosion leaves them out of the blocks it destroys.
 */
package net.belvedor.seacoremod.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.init.ModBlocks;

@Mod.EventBusSubscriber(modid = "belvedor")
public final class OriCageProtectionHandler {

    private OriCageProtectionHandler() {
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!event.getState().m_60713_(ModBlocks.ORI_BARS.get())) {
            return;
        }

        Player player = event.getPlayer();
        // Both conditions are required. A creative player without permissions, or an operator in
        // survival, still cannot break the bars.
        if (!player.m_7500_() || !player.m_20310_(2)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        // Bars are taken out of the affected list before the blast applies, so an explosion that
        // destroys blocks, such as the cluster bomb's, breaks everything else around them.
        event.getAffectedBlocks().removeIf(pos -> event.getLevel().m_8055_(pos).m_60713_(ModBlocks.ORI_BARS.get()));
    }
}
