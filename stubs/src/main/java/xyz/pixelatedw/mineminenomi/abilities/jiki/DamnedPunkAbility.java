// Stand-in for Mine Mine no Mi's Damned Punk: while active, the user's arm cannon fires a shot every half second.
package xyz.pixelatedw.mineminenomi.abilities.jiki;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.jiki.DamnedPunkProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DamnedPunkAbility extends Ability {
    public static final RegistryObject<AbilityCore<DamnedPunkAbility>> INSTANCE = ModAbilities.register("damned_punk", "Damned Punk", DamnedPunkAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public DamnedPunkAbility(AbilityCore<DamnedPunkAbility> core) {
        super(core);
        this.addComponents(continuousComponent, projectileComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.startContinuity(entity, 100.0F);
    }

    private void tickContinuityEvent(LivingEntity entity, IAbility ability) {
        if (continuousComponent.getContinueTime() % 10 == 0) {
            swingEvent(entity, ability);
        }
    }

    private void swingEvent(LivingEntity entity, IAbility ability) {
        projectileComponent.shoot(entity);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 300.0F);
    }

    private DamnedPunkProjectile createProjectile(LivingEntity entity) {
        return new DamnedPunkProjectile(entity.m_9236_(), entity, List.of(), this);
    }
}
