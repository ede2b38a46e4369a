// Stand-in for Mine Mine no Mi's Shima Yurashi: charges a quake that tears up the ground around the user.
package xyz.pixelatedw.mineminenomi.abilities.gura;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;

public class ShimaYurashiAbility extends Ability {
    public static final RegistryObject<AbilityCore<ShimaYurashiAbility>> INSTANCE = ModAbilities.register("shima_yurashi", "Shima Yurashi", ShimaYurashiAbility::new);

    private static final int RADIUS = 4;

    private ChargeComponent chargeComponent;
    private BlockTrackerComponent blockTrackerComponent;
    private BreakingBlocksParticleEffect.Details details;

    public ShimaYurashiAbility(AbilityCore<ShimaYurashiAbility> core) {
        super(core);
        this.chargeComponent = new ChargeComponent(this).addStartEvent(this::startChargeEvent).addEndEvent(this::endChargeEvent);
        this.blockTrackerComponent = new BlockTrackerComponent(this);
        this.details = new BreakingBlocksParticleEffect.Details();
        this.addComponents(chargeComponent, blockTrackerComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        chargeComponent.startCharging(entity, 40.0F);
    }

    private void startChargeEvent(LivingEntity entity, IAbility ability) {
        List<BlockPos> ground = new ArrayList<>();
        BlockPos below = entity.m_20183_().m_7495_();
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                if ((x != 0 || z != 0) && !entity.m_9236_().m_8055_(below.m_7918_(x, 0, z)).m_60795_()) {
                    ground.add(below.m_7918_(x, 0, z));
                }
            }
        }
        blockTrackerComponent.clearPositions();
        blockTrackerComponent.addPositions(ground);
        details.clearPositions();
        details.addPositions(ground);
    }

    private void endChargeEvent(LivingEntity entity, IAbility ability) {
        WyHelper.spawnParticleEffect(ModParticleEffects.BREAKING_BLOCKS.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), details);
        for (BlockPos pos : blockTrackerComponent.getPositions()) {
            entity.m_9236_().m_7471_(pos, false);
        }
        blockTrackerComponent.clearPositions();
        this.cooldownComponent.startCooldown(entity, 300.0F);
    }
}
