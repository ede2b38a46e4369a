// Stand-in for Mine Mine no Mi's Genocide Raid: a rain of magnetised metal on the entities around the user.
package xyz.pixelatedw.mineminenomi.abilities.jiki;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class GenocideRaidAbility extends Ability {
    public static final RegistryObject<AbilityCore<GenocideRaidAbility>> INSTANCE = ModAbilities.register("genocide_raid",
            () -> new AbilityCore.Builder<>("genocide_raid", "Genocide Raid", AbilityCategory.DEVIL_FRUITS, GenocideRaidAbility::new)
                    .addStat("Cooldown", 200.0F)
                    .build("mineminenomi"));

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    public GenocideRaidAbility(AbilityCore<GenocideRaidAbility> core) {
        super(core);
        this.addComponents(dealDamageComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().m_82400_(8.0D))) {
            if (target != entity && target instanceof LivingEntity living) {
                dealDamageComponent.hurtTarget(entity, living, 12.0F);
            }
        }
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }
}
