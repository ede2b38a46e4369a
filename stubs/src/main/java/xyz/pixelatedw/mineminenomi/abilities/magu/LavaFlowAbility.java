// Stand-in for Mine Mine no Mi's Lava Flow: while held, the ground under the user turns to magma when ability
// griefing is on.
package xyz.pixelatedw.mineminenomi.abilities.magu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class LavaFlowAbility extends Ability {
    public static final RegistryObject<AbilityCore<LavaFlowAbility>> INSTANCE = ModAbilities.register("lava_flow", "Lava Flow", LavaFlowAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::onContinuityTick)
            .addEndEvent(this::onContinuityEnd);

    public LavaFlowAbility(AbilityCore<LavaFlowAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, 200.0F);
    }

    private void onContinuityTick(LivingEntity entity, IAbility ability) {
        if (ServerConfig.isAbilityGriefingEnabled() && !entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60795_()) {
            entity.m_9236_().m_7731_(entity.m_20183_().m_7495_(), Blocks.f_50450_.m_49966_(), 3);
        }
    }

    private void onContinuityEnd(LivingEntity entity, IAbility ability) {
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
