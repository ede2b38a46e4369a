// Stand-in for Mine Mine no Mi's Shingen no Ichigeki: a quake punch; taking it up sends a shockwave through
// the crowd around the user.
package xyz.pixelatedw.mineminenomi.abilities.gura;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ShingenNoIchigekiAbility extends PunchAbility {
    public static final RegistryObject<AbilityCore<ShingenNoIchigekiAbility>> INSTANCE = ModAbilities.register("shingen_no_ichigeki", "Shingen no Ichigeki", ShingenNoIchigekiAbility::new);

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public ShingenNoIchigekiAbility(AbilityCore<ShingenNoIchigekiAbility> core) {
        super(core);
        this.addComponents(dealDamageComponent);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (!this.continuousComponent.isContinuous()) {
            return;
        }
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().m_82400_(5.0D))) {
            if (target != entity && target instanceof LivingEntity living) {
                dealDamageComponent.hurtTarget(entity, living, 10.0F);
            }
        }
    }

    @Override
    public float getPunchDamage() {
        return 40.0F;
    }
}
