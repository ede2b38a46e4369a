// Stand-in for Mine Mine no Mi's Great Cage: a cage of bars around the user that grows one layer a tick to
// its full size while the ability is held.
package xyz.pixelatedw.mineminenomi.abilities.ori;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

public class GreatCageAbility extends Ability {
    public static final RegistryObject<AbilityCore<GreatCageAbility>> INSTANCE = ModAbilities.register("great_cage", "Great Cage", GreatCageAbility::new);

    private static final int SIZE = 20;

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::startContinuityEvent)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final BlockTrackerComponent blockTrackerComponent = new BlockTrackerComponent(this);
    private BlockPos center;
    private int size;

    public GreatCageAbility(AbilityCore<GreatCageAbility> core) {
        super(core);
        this.addComponents(continuousComponent, blockTrackerComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, 400.0F);
    }

    private void startContinuityEvent(LivingEntity caster, IAbility ability) {
        center = caster.m_20183_();
        size = 0;
    }

    private void tickContinuityEvent(LivingEntity caster, IAbility ability) {
        if (center == null || size >= SIZE) {
            return;
        }
        size++;
        for (int x = -size; x <= size; x++) {
            for (int y = -size; y <= size; y++) {
                for (int z = -size; z <= size; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z))) == size && caster.m_9236_().m_8055_(pos).m_60795_()) {
                        caster.m_9236_().m_7731_(pos, ModBlocks.ORI_BARS.get().m_49966_(), 3);
                    }
                }
            }
        }
    }

    private void endContinuityEvent(LivingEntity caster, IAbility ability) {
        center = null;
        this.cooldownComponent.startCooldown(caster, 400.0F);
    }
}
