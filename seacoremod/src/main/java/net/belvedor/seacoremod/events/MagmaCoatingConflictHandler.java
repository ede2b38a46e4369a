/*
 * Stops an active Magma Coating whenever the same entity starts a different punch ability, so the
 * coating and another punch are never active together. It runs at the highest priority, before the
 * new punch begins.
 */
package net.belvedor.seacoremod.events;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MagmaCoatingConflictHandler {

    private MagmaCoatingConflictHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAbilityUse(AbilityUseEvent.Pre event) {
        // Magma Coating is itself handled like a punch here, so it is excluded to keep it from
        // shutting itself off.
        if (!(event.getAbility() instanceof PunchAbility) || event.getAbility() instanceof MagmaCoatingAbility) {
            return;
        }

        AbilityCapability.get(event.getEntity()).ifPresent(data -> {
            // The coating only matters if it is equipped or passive. Without it, there is nothing
            // to stop.
            MagmaCoatingAbility coating = data.getEquippedOrPassiveAbility(MagmaCoatingAbility.INSTANCE.get());
            if (coating == null) {
                return;
            }

            coating.getComponent(ModAbilityComponents.CONTINUOUS.get()).ifPresent(component -> {
                // The coating is stopped only while its continuous state is active, so an idle
                // coating is left untouched.
                if (component.isContinuous()) {
                    component.stopContinuity(event.getEntity());
                }
            });
        });
    }
}
