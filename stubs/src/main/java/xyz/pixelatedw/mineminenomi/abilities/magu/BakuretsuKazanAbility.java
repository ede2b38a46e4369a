// Stand-in for Mine Mine no Mi's Bakuretsu Kazan: charges, then erupts around the user, bigger the longer
// it charged.
package xyz.pixelatedw.mineminenomi.abilities.magu;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BakuretsuKazanAbility extends Ability {
    public static final RegistryObject<AbilityCore<BakuretsuKazanAbility>> INSTANCE = ModAbilities.register("bakuretsu_kazan", "Bakuretsu Kazan", BakuretsuKazanAbility::new);

    private final ChargeComponent chargeComponent = new ChargeComponent(this).addEndEvent(this::onChargeEnd);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public BakuretsuKazanAbility(AbilityCore<BakuretsuKazanAbility> core) {
        super(core);
        this.addComponents(chargeComponent, explosionComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        chargeComponent.startCharging(entity, 40.0F);
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        AbilityExplosion explosion = explosionComponent.createExplosion(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                2.0F + chargeComponent.getChargePercentage() * 8.0F);
        explosion.setDamageOwner(false);
        explosion.setDestroyBlocks(true);
        explosion.m_46061_();
        this.cooldownComponent.startCooldown(entity, 300.0F);
    }
}
