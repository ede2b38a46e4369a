/*
 * Sets the final damage for certain fruit attacks on the server. Two projectile types and one
 * ability get fixed amounts, and a second ability gets a scaled amount. The checks run in order
 * and the first match wins. That means a fixed amount overrides any scaling, and a source matching
 * more than one case gets only the first result.
 */
package net.belvedor.seacoremod.events;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gura.GekishinProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.DaiFunkaProjectile;

@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FruitDamageCalibrationHandler {

    /**
     * For example, 20 incoming damage becomes 17.
     */
    private static final float MAGMA_COATING_FINAL_MULTIPLIER = 0.85F;

    private FruitDamageCalibrationHandler() {
    }

    /**
     * Runs at the lowest priority so other handlers adjust the amount first and these values are
     * what is finally applied.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        // The projectile is matched through the source's direct entity, and the amount becomes 35
        // whatever it was before.
        if (event.getSource().m_7640_() instanceof GekishinProjectile) {
            event.setAmount(35.0F);
            return;
        }
        if (event.getSource().m_7640_() instanceof DaiFunkaProjectile) {
            event.setAmount(35.0F);
            return;
        }

        IDamageSourceHandler handler = IDamageSourceHandler.getHandler(event.getSource());

        // Hits from this ability ignore the incoming amount. A hit with either of the two checked
        // damage types deals 30, and any other hit, such as the blast, deals 25.
        if (handler.hasAbility(ShingenNoIchigekiAbility.INSTANCE.get())) {
            boolean directPunch = event.getSource().m_276093_(DamageTypes.f_268464_)
                    || event.getSource().m_276093_(DamageTypes.f_268566_);
            event.setAmount(directPunch ? 30.0F : 25.0F);
            return;
        }

        // Unlike the cases above, this one scales the amount, so an earlier priority change to the
        // damage still carries through.
        if (handler.hasAbility(MagmaCoatingAbility.INSTANCE.get())) {
            event.setAmount(event.getAmount() * MAGMA_COATING_FINAL_MULTIPLIER);
        }
    }
}
