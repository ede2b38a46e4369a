// Stand-in for Mine Mine no Mi's Kabutowari: grabs the entity in front, charges, then strikes it with a quake
// that also bursts around it.
package xyz.pixelatedw.mineminenomi.abilities.gura;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class KabutowariAbility extends Ability {
    public static final RegistryObject<AbilityCore<KabutowariAbility>> INSTANCE = ModAbilities.register("kabutowari",
            () -> new AbilityCore.Builder<>("kabutowari", "Kabutowari", AbilityCategory.DEVIL_FRUITS, KabutowariAbility::new)
                    .addStat("Damage", 60.0F)
                    .build("mineminenomi"));

    private final GrabEntityComponent grabComponent = new GrabEntityComponent(this);
    private final ChargeComponent chargeComponent = new ChargeComponent(this).addEndEvent(this::onChargeEnd);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public KabutowariAbility(AbilityCore<KabutowariAbility> core) {
        super(core);
        this.addComponents(grabComponent, chargeComponent, dealDamageComponent, explosionComponent);
        this.addUseEvent(this::onPullStart);
    }

    private void onPullStart(LivingEntity entity, IAbility ability) {
        if (WyHelper.rayTraceBlocksAndEntities(entity, 4.0D) instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
            grabComponent.grab(entity, target, 200.0F);
            chargeComponent.startCharging(entity, 20.0F);
        }
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        LivingEntity target = grabComponent.getGrabbedEntity();
        if (target != null) {
            dealDamageComponent.hurtTarget(entity, target, 60.0F);
            AbilityExplosion explosion = explosionComponent.createExplosion(entity, target.m_20185_(), target.m_20186_(), target.m_20189_(), 3.0F);
            explosion.setStaticDamage(20.0F);
            explosion.setDamageOwner(false);
            explosion.m_46061_();
        }
        this.cooldownComponent.startCooldown(entity, 240.0F);
    }
}
