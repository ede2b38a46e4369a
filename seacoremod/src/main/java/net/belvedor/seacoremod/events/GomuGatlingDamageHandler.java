/*
 * Scales down the final damage from two rubber attacks on the server. Bazooka projectiles are cut
 * to about half. Projectiles whose parent ability is Gatling are cut to 16%. It runs at the lowest
 * priority, so the cut applies after other handlers have adjusted the amount.
 */
package net.belvedor.seacoremod.events;

import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gomu.GomuGomuNoBazookaProjectile;

@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GomuGatlingDamageHandler {

    /**
     * For example, 10 incoming becomes about 5.13, and the Gatling value turns 10 into 1.6.
     */
    private static final float BAZOOKA_FINAL_DAMAGE_MULTIPLIER = 0.51282054F;
    private static final float GATLING_FINAL_DAMAGE_MULTIPLIER = 0.16F;

    private GomuGatlingDamageHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        // The early return stops a bazooka projectile from also reaching the generic projectile
        // check below.
        if (event.getSource().m_7640_() instanceof GomuGomuNoBazookaProjectile) {
            event.setAmount(event.getAmount() * BAZOOKA_FINAL_DAMAGE_MULTIPLIER);
            return;
        }

        if (event.getSource().m_7640_() instanceof NuProjectileEntity projectile) {
            // Projectiles without a parent, or from any other ability, keep their damage
            // unchanged.
            if (!(projectile.getParent().orElse(null) instanceof GomuGomuNoGatlingAbility)) {
                return;
            }
            event.setAmount(event.getAmount() * GATLING_FINAL_DAMAGE_MULTIPLIER);
        }
    }
}
