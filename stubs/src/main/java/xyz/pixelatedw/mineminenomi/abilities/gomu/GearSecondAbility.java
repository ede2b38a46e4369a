// Stand-in for Mine Mine no Mi's Gear Second: held up to its hold time; the longer it was held, the longer the
// cooldown, within its minimum and maximum.
package xyz.pixelatedw.mineminenomi.abilities.gomu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class GearSecondAbility extends Ability {
    public static final RegistryObject<AbilityCore<GearSecondAbility>> INSTANCE = ModAbilities.register("gear_second",
            () -> new AbilityCore.Builder<>("gear_second", "Gear Second", AbilityCategory.DEVIL_FRUITS, GearSecondAbility::new)
                    .addStat("Minimum cooldown", 20.0F)
                    .addStat("Maximum cooldown", 666.6667F)
                    .addStat("Hold time", 1000.0F)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this).addEndEvent(this::endContinuityEvent);

    public GearSecondAbility(AbilityCore<GearSecondAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, 1000.0F);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, Math.max(20.0F, continuousComponent.getContinueTime() / 1.5F));
    }
}
