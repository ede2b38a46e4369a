// Stand-in for Mine Mine no Mi's Tsuppari Pad Ho: fires a paw-shaped air blast; the user stays rooted while
// the barrage lasts.
package xyz.pixelatedw.mineminenomi.abilities.nikyu;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class TsuppariPadHoAbility extends Ability {
    public static final RegistryObject<AbilityCore<TsuppariPadHoAbility>> INSTANCE = ModAbilities.register("tsuppari_pad_ho", "Tsuppari Pad Ho", TsuppariPadHoAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::duringContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public TsuppariPadHoAbility(AbilityCore<TsuppariPadHoAbility> core) {
        super(core);
        this.addComponents(continuousComponent, projectileComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        projectileComponent.shoot(entity);
        continuousComponent.startContinuity(entity, 20.0F);
    }

    private void duringContinuityEvent(LivingEntity entity, IAbility ability) {
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 1));
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 100.0F);
    }

    private NuProjectileEntity createProjectile(LivingEntity entity) {
        NuProjectileEntity paw = new NuProjectileEntity(ModEntities.ABILITY_PROJECTILE, entity.m_9236_(), entity, this);
        paw.setDamage(8.0F);
        return paw;
    }
}
