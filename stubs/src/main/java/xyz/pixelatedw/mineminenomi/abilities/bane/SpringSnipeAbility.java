// Stand-in for Mine Mine no Mi's Spring Snipe: the user springs forward, hitting each entity on the way once,
// then cools down.
package xyz.pixelatedw.mineminenomi.abilities.bane;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class SpringSnipeAbility extends Ability {
    public static final RegistryObject<AbilityCore<SpringSnipeAbility>> INSTANCE = ModAbilities.register("spring_snipe",
            () -> new AbilityCore.Builder<>("spring_snipe", "Spring Snipe", AbilityCategory.DEVIL_FRUITS, SpringSnipeAbility::new)
                    .addStat("Damage", 50.0F)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::duringContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final Set<Entity> hit = new HashSet<>();

    public SpringSnipeAbility(AbilityCore<SpringSnipeAbility> core) {
        super(core);
        this.addComponents(continuousComponent, dealDamageComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        hit.clear();
        Vec3 leap = entity.m_20154_().m_82490_(2.0D);
        AbilityHelper.setDeltaMovement(entity, leap.f_82479_, leap.f_82480_, leap.f_82481_);
        continuousComponent.startContinuity(entity, 10.0F);
    }

    private void duringContinuityEvent(LivingEntity entity, IAbility ability) {
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().m_82400_(1.5D))) {
            if (target != entity && target instanceof LivingEntity living && hit.add(living)) {
                dealDamageComponent.hurtTarget(entity, living, 50.0F);
            }
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 160.0F);
    }
}
