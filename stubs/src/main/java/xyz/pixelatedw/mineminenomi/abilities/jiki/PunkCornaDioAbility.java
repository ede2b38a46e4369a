// Stand-in for Mine Mine no Mi's Punk Corna Dio: the user charges forward with metal horns, goring each entity
// on the way once.
package xyz.pixelatedw.mineminenomi.abilities.jiki;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class PunkCornaDioAbility extends Ability {
    public static final RegistryObject<AbilityCore<PunkCornaDioAbility>> INSTANCE = ModAbilities.register("punk_corna_dio", "Punk Corna Dio", PunkCornaDioAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::duringContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final Set<Entity> hit = new HashSet<>();

    public PunkCornaDioAbility(AbilityCore<PunkCornaDioAbility> core) {
        super(core);
        this.addComponents(continuousComponent, dealDamageComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        hit.clear();
        continuousComponent.startContinuity(entity, 20.0F);
    }

    private void duringContinuityEvent(LivingEntity entity, IAbility ability) {
        Vec3 charge = entity.m_20154_().m_82490_(1.2D);
        AbilityHelper.setDeltaMovement(entity, charge.f_82479_, entity.m_20184_().f_82480_, charge.f_82481_);
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().m_82400_(1.0D))) {
            if (target != entity && target instanceof LivingEntity living && hit.add(living)) {
                dealDamageComponent.hurtTarget(entity, living, 30.0F);
            }
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 240.0F);
    }
}
