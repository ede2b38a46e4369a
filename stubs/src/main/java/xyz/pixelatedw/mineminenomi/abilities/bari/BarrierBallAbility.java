// Stand-in for Mine Mine no Mi's Barrier Ball: a ball of barrier around the user, over whatever blocks stand
// there, for as long as it is held.
package xyz.pixelatedw.mineminenomi.abilities.bari;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModTags;

public class BarrierBallAbility extends Ability {
    public static final RegistryObject<AbilityCore<BarrierBallAbility>> INSTANCE = ModAbilities.register("barrier_ball", "Barrier Ball", BarrierBallAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::startContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private final BlockTrackerComponent blockTrackerComponent = new BlockTrackerComponent(this);

    public BarrierBallAbility(AbilityCore<BarrierBallAbility> core) {
        super(core);
        this.addComponents(continuousComponent, blockTrackerComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, 200.0F);
    }

    private void startContinuityEvent(LivingEntity entity, IAbility ability) {
        List<BlockPos> placed = new ArrayList<>();
        BlockPos center = entity.m_20183_();
        for (int x = -5; x <= 5; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -5; z <= 5; z++) {
                    int distance = x * x + y * y + z * z;
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (distance >= 9 && distance < 25 && !entity.m_9236_().m_8055_(pos).m_204336_(ModTags.Blocks.BLOCK_PROT_RESTRICTED)
                            && entity.m_9236_().m_7731_(pos, ModBlocks.BARRIER.get().m_49966_(), 3)) {
                        placed.add(pos);
                    }
                }
            }
        }
        blockTrackerComponent.addPositions(placed);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        for (BlockPos pos : blockTrackerComponent.getPositions()) {
            if (entity.m_9236_().m_8055_(pos).m_60713_(ModBlocks.BARRIER.get())) {
                entity.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        blockTrackerComponent.clearPositions();
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
