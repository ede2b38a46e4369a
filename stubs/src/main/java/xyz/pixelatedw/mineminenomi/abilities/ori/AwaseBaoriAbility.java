// Stand-in for Mine Mine no Mi's Awase Baori: fires bonds that cage the entity they hit; the cage lasts the
// ability's duration and its bars go when it ends.
package xyz.pixelatedw.mineminenomi.abilities.ori;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.ori.AwaseBaoriProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

public class AwaseBaoriAbility extends Ability {
    private static final Float CAGE_TOOLTIP = 100.0F;

    public static final RegistryObject<AbilityCore<AwaseBaoriAbility>> INSTANCE = ModAbilities.register("awase_baori",
            () -> new AbilityCore.Builder<>("awase_baori", "Awase Baori", AbilityCategory.DEVIL_FRUITS, AwaseBaoriAbility::new)
                    .addStat("Cage duration", CAGE_TOOLTIP)
                    .build("mineminenomi"));

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this).addEndEvent(this::endContinuityEvent);
    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private final BlockTrackerComponent blockTrackerComponent = new BlockTrackerComponent(this);

    public AwaseBaoriAbility(AbilityCore<AwaseBaoriAbility> core) {
        super(core);
        this.addComponents(continuousComponent, projectileComponent, blockTrackerComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        projectileComponent.shoot(entity);
        continuousComponent.startContinuity(entity, 200.0F);
    }

    private AwaseBaoriProjectile createProjectile(LivingEntity entity) {
        return new AwaseBaoriProjectile(entity.m_9236_(), entity, this);
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        for (BlockPos pos : blockTrackerComponent.getPositions()) {
            if (entity.m_9236_().m_8055_(pos).m_60713_(ModBlocks.ORI_BARS.get())) {
                entity.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        blockTrackerComponent.clearPositions();
        this.cooldownComponent.startCooldown(entity, 160.0F);
    }
}
