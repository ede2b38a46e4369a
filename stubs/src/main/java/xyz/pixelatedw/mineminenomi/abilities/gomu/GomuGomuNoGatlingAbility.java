// Stand-in for Mine Mine no Mi's Gomu Gomu no Gatling: a burst of stretching punches while the user stands
// rooted; its cooldown depends on the gear mode it was last switched to.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class GomuGomuNoGatlingAbility extends Ability {
    public static final RegistryObject<AbilityCore<GomuGomuNoGatlingAbility>> INSTANCE = ModAbilities.register("gomu_gomu_no_gatling",
            () -> new AbilityCore.Builder<>("gomu_gomu_no_gatling", "Gomu Gomu no Gatling", AbilityCategory.DEVIL_FRUITS, GomuGomuNoGatlingAbility::new)
                    .addStat("Cooldown", 140.0F)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private boolean gearSecond;
    private float cooldown;

    public GomuGomuNoGatlingAbility(AbilityCore<GomuGomuNoGatlingAbility> core) {
        super(core);
        this.cooldown = 140.0F;
        this.addComponents(continuousComponent, projectileComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.startContinuity(entity, 40.0F);
    }

    private void tickContinuityEvent(LivingEntity entity, IAbility ability) {
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 5, 1, false, false));
        if (continuousComponent.getContinueTime() % 4 == 0) {
            projectileComponent.shoot(entity);
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, this.cooldown);
    }

    /** Switches between no gear and Gear Second. */
    public void switchMode(LivingEntity entity) {
        this.gearSecond = !this.gearSecond;
        this.altModeChangeEvent(entity, this);
    }

    private void altModeChangeEvent(LivingEntity entity, IAbility ability) {
        this.cooldown = this.gearSecond ? 70.0F : 140.0F;
    }

    private NuProjectileEntity createProjectile(LivingEntity entity) {
        NuProjectileEntity fist = new NuProjectileEntity(ModEntities.ABILITY_PROJECTILE, entity.m_9236_(), entity, this);
        fist.setDamage(25.0F);
        fist.setMaxLife(8);
        return fist;
    }
}
