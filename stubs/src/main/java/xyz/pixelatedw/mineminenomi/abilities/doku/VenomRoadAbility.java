// Stand-in for Mine Mine no Mi's Venom Road: the user steps to the start of a venom road and sends it out;
// the road carries the user to where it lands. Cools down on use and again once the road is gone.
package xyz.pixelatedw.mineminenomi.abilities.doku;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku.VenomRoadProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class VenomRoadAbility extends Ability {
    public static final RegistryObject<AbilityCore<VenomRoadAbility>> INSTANCE = ModAbilities.register("venom_road",
            () -> new AbilityCore.Builder<>("venom_road", "Venom Road", AbilityCategory.DEVIL_FRUITS, VenomRoadAbility::new)
                    .addStat("Cooldown", 80.0F)
                    .build("mineminenomi"));

    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);
    private VenomRoadProjectile road;

    public VenomRoadAbility(AbilityCore<VenomRoadAbility> core) {
        super(core);
        this.addComponents(projectileComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        entity.m_146884_(entity.m_20182_().add(entity.m_20154_().m_82490_(1.0D)));
        projectileComponent.shoot(entity);
        this.cooldownComponent.startCooldown(entity, 80.0F);
    }

    private VenomRoadProjectile createProjectile(LivingEntity entity) {
        road = new VenomRoadProjectile(entity.m_9236_(), entity, this);
        return road;
    }

    @Override
    public void tick(LivingEntity entity) {
        super.tick(entity);
        tickEvent(entity, this);
    }

    private void tickEvent(LivingEntity entity, IAbility ability) {
        if (road != null && road.isRemoved()) {
            road = null;
            this.cooldownComponent.startCooldown(entity, 80.0F);
        }
    }
}
