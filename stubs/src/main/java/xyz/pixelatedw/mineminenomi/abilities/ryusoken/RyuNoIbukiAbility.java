// Stand-in for Mine Mine no Mi's Ryu no Ibuki: charges a dragon's breath that tears up the ground ahead of the user.
package xyz.pixelatedw.mineminenomi.abilities.ryusoken;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.BreakingBlocksParticleEffect;

public class RyuNoIbukiAbility extends Ability {
    public static final RegistryObject<AbilityCore<RyuNoIbukiAbility>> INSTANCE = ModAbilities.register("ryu_no_ibuki", "Ryu no Ibuki", RyuNoIbukiAbility::new);

    private static final int REACH = 8;

    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::startChargeEvent)
            .addEndEvent(this::endChargeEvent);
    private final List<BlockPos> affectedBlocks = new ArrayList<>();
    private final BreakingBlocksParticleEffect.Details details = new BreakingBlocksParticleEffect.Details();

    public RyuNoIbukiAbility(AbilityCore<RyuNoIbukiAbility> core) {
        super(core);
        this.addComponents(chargeComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        chargeComponent.startCharging(entity, 20.0F);
    }

    private void startChargeEvent(LivingEntity entity, IAbility ability) {
        affectedBlocks.clear();
        details.clearPositions();
        for (int step = 1; step <= REACH; step++) {
            BlockPos pos = BlockPos.m_274446_(entity.m_20182_().add(entity.m_20154_().m_82490_(step))).m_7495_();
            if (!entity.m_9236_().m_8055_(pos).m_60795_()) {
                affectedBlocks.add(pos);
            }
        }
        details.addPositions(affectedBlocks);
    }

    private void endChargeEvent(LivingEntity entity, IAbility ability) {
        WyHelper.spawnParticleEffect(ModParticleEffects.BREAKING_BLOCKS.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), details);
        for (BlockPos pos : affectedBlocks) {
            entity.m_9236_().m_7471_(pos, false);
        }
        affectedBlocks.clear();
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
