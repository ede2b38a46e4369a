// Stand-in for Mine Mine no Mi's ability event handlers: abilities tick with their user on the server, take
// over their user's melee hits (punches and hit triggers), and change the damage their user takes.
package xyz.pixelatedw.mineminenomi.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

@Mod.EventBusSubscriber(modid = "mineminenomi")
public final class AbilityEvents {
    private AbilityEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (!entity.m_9236_().f_46443_) {
            AbilityCapability.get(entity).ifPresent(data -> data.getEquippedAndPassiveAbilities().forEach(ability -> ability.tick(entity)));
        }
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (!(event.getTarget() instanceof LivingEntity target)) {
            return;
        }
        LivingEntity attacker = event.getEntity();
        for (IAbility ability : AbilityCapability.get(attacker).map(data -> data.getEquippedAndPassiveAbilities()).orElseThrow()) {
            if (!(ability instanceof Ability active) || !active.isContinuous()) {
                continue;
            }
            if (ability instanceof PunchAbility punch) {
                punch.punch(attacker, target);
                event.setCanceled(true);
                return;
            }
            HitTriggerComponent.HitResult result = ability.getComponent(ModAbilityComponents.HIT_TRIGGER.get())
                    .map(trigger -> trigger.tryHit(attacker, target, attacker.m_9236_().m_269111_().playerAttack(event.getEntity())))
                    .orElse(HitTriggerComponent.HitResult.PASS);
            if (result != HitTriggerComponent.HitResult.PASS) {
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        AbilityCapability.get(entity).ifPresent(data -> data.getEquippedAndPassiveAbilities().forEach(ability ->
                ability.getComponent(ModAbilityComponents.DAMAGE_TAKEN.get())
                        .ifPresent(component -> event.setAmount(component.onAttack(entity, event.getSource(), event.getAmount())))));
    }
}
