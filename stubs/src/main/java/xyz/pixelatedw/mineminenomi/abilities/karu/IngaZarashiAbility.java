// Stand-in for Mine Mine no Mi's Inga Zarashi: a held stance that draws on its user's Karma.
package xyz.pixelatedw.mineminenomi.abilities.karu;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class IngaZarashiAbility extends Ability {
    public static final RegistryObject<AbilityCore<IngaZarashiAbility>> INSTANCE = ModAbilities.register("inga_zarashi", "Inga Zarashi", IngaZarashiAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::startContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private Optional<KarmaAbility> karmaAbility = Optional.empty();

    public IngaZarashiAbility(AbilityCore<IngaZarashiAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, 200.0F);
    }

    private void startContinuityEvent(LivingEntity entity, IAbility ability) {
        karmaAbility = AbilityCapability.get(entity).map(data -> data.getEquippedOrPassiveAbility(KarmaAbility.INSTANCE.get()));
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
