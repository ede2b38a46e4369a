// Stand-in for Mine Mine no Mi's Doppelman: the user's shadow fights beside them while held; the cooldown is
// half the time it was out, and at least its minimum.
package xyz.pixelatedw.mineminenomi.abilities.kage;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DoppelmanAbility extends Ability {
    public static final RegistryObject<AbilityCore<DoppelmanAbility>> INSTANCE = ModAbilities.register("doppelman",
            () -> new AbilityCore.Builder<>("doppelman", "Doppelman", AbilityCategory.DEVIL_FRUITS, DoppelmanAbility::new)
                    .addStat("Minimum cooldown", 40.0F)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this).addEndEvent(this::stopContinuityEvent);

    public DoppelmanAbility(AbilityCore<DoppelmanAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, -1.0F);
    }

    private void stopContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, Math.max(40.0F, continuousComponent.getContinueTime() / 2.0F));
    }
}
