// Stand-in for Mine Mine no Mi's Punk Cross: pins the entities in front of the user under crossed metal while
// held, then cools down.
package xyz.pixelatedw.mineminenomi.abilities.jiki;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

public class PunkCrossAbility extends Ability {
    public static final RegistryObject<AbilityCore<PunkCrossAbility>> INSTANCE = ModAbilities.register("punk_cross",
            () -> new AbilityCore.Builder<>("punk_cross", "Punk Cross", AbilityCategory.DEVIL_FRUITS, PunkCrossAbility::new)
                    .addStat("Cooldown", 200.0F)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);

    public PunkCrossAbility(AbilityCore<PunkCrossAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.startContinuity(entity, 60.0F);
    }

    private void tickContinuityEvent(LivingEntity entity, IAbility ability) {
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().move(entity.m_20154_().f_82479_ * 2.0D, 0.0D, entity.m_20154_().f_82481_ * 2.0D).m_82400_(1.0D))) {
            if (target != entity && target instanceof LivingEntity living) {
                living.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 2, 0));
            }
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
