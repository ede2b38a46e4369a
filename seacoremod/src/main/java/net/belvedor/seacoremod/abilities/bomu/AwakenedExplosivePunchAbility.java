/*
 * Punch ability for holders of the Bomu fruit that sets off an explosion on each hit. buildCore
 * supplies the id, description, icon, unlock rule and damage-source tags, and the core creates
 * instances through the constructor. The PunchAbility base reads the tuning getters for damage and
 * timing. It calls onHitEffect on impact, which uses the attached ExplosionComponent to build and
 * fire the blast.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class AwakenedExplosivePunchAbility extends PunchAbility {
   /**
    * The component must be registered through addComponents in the constructor before
    * createExplosion is used in onHitEffect.
    */
   private final ExplosionComponent explosion = new ExplosionComponent(this);

   public AwakenedExplosivePunchAbility(AbilityCore<AwakenedExplosivePunchAbility> core) {
      super(core);
      this.addComponents(this.explosion);
   }

   public static AbilityCore<AwakenedExplosivePunchAbility> buildCore() {
      // The id is registered under the "belvedor" namespace, the same as BelveDorMod.MOD_ID. The
      // unlock check allows only users whose capability reports the BOMU_BOMU_NO_MI fruit.
      return (new AbilityCore.Builder("explosive_punch", "Explosive Punch", AbilityCategory.DEVIL_FRUITS, AwakenedExplosivePunchAbility::new))
            .addDescriptionLine(Component.m_237113_("Coat your fist in explosive force and detonate every punch on impact."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/explosive_punch.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceType(SourceType.FIST)
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
      // The blast is centred on coordinates read from the target with size 4.0. It deals a flat 35
      // static damage on top of the 18 punch damage, and setDamageOwner(false) keeps the puncher
      // out of its own blast.
      AbilityExplosion blast = this.explosion.createExplosion(entity, target.m_20185_(), target.m_20186_(), target.m_20189_(), 4.0F);
      blast.setStaticDamage(35.0F);
      blast.setDamageOwner(false);
      blast.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION4);
      blast.m_46061_();
      return true;
   }

   /**
    * Four fixed tuning values for the PunchAbility base: damage 18, cooldown 200, hold time 600,
    * and a use limit of -1 rather than a positive count.
    */
   public float getPunchDamage() {
      return 18.0F;
   }

   public float getPunchCooldown() {
      return 200.0F;
   }

   public float getPunchHoldTime() {
      return 600.0F;
   }

   public int getUseLimit() {
      return -1;
   }
}
