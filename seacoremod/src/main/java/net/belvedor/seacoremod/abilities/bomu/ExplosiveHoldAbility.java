/*
 * Grabs the living entity the user is looking at within 3 blocks, holds it for FUSE ticks, then
 * blows it up. onUse starts both the grab and a continuity of FUSE length. When the continuity
 * ends, the end event registered in the constructor runs onDetonate. onDetonate reads the grabbed
 * entity back from the shared GrabEntityComponent, explodes at its position and releases it. The
 * cooldown is started only from onDetonate, so a use that grabs nothing costs no cooldown.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class ExplosiveHoldAbility extends Ability {
   /**
    * Used as both the grab length and the continuity length, so the hold and the detonation stay
    * in step; 30 here means 30 ticks between use and blast.
    */
   private static final float FUSE = 30.0F;
   private static final float COOLDOWN = 240.0F;
   private final ContinuousComponent continuous = new ContinuousComponent(this);
   private final GrabEntityComponent grab = new GrabEntityComponent(this);
   private final ExplosionComponent explosion = new ExplosionComponent(this);

   public ExplosiveHoldAbility(AbilityCore<ExplosiveHoldAbility> core) {
      super(core);
      this.addComponents(this.continuous, this.grab, this.explosion);
      this.continuous.addEndEvent(100, this::onDetonate);
      this.addUseEvent(this::onUse);
   }

   public static AbilityCore<ExplosiveHoldAbility> buildCore() {
      return (new AbilityCore.Builder("explosive_hold", "Explosive Hold", AbilityCategory.DEVIL_FRUITS, ExplosiveHoldAbility::new))
            .addDescriptionLine(Component.m_237113_("Seize the enemy in front of you and blow them up in your grip."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/explosive_hold.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   private void onUse(LivingEntity entity, IAbility ability) {
      // A use while a hold is running is ignored, so the held entity is not replaced and the fuse
      // is not restarted.
      if (this.continuous.isContinuous()) {
         return;
      }

      // The pattern match lets a missed ray and a hit on a non-living entity fall through without
      // grabbing, starting continuity or starting a cooldown.
      if (WyHelper.rayTraceBlocksAndEntities(entity, 3.0D) instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
         this.grab.grab(entity, target, FUSE);
         this.continuous.startContinuity(entity, FUSE);
      }
   }

   private void onDetonate(LivingEntity entity, IAbility ability) {
      LivingEntity target = this.grab.getGrabbedEntity();
      // Nothing is exploded if no entity is held at the end, but the cooldown below still starts
      // in that case.
      if (target != null) {
         AbilityExplosion blast = this.explosion.createExplosion(entity, target.m_20185_(), target.m_20186_(), target.m_20189_(), 3.0F);
         blast.setStaticDamage(25.0F);
         // Keeps the user, who holds the target within reach, out of the 25 damage.
         blast.setDamageOwner(false);
         blast.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION4);
         blast.m_46061_();
         // The release comes after the blast call, so the target is still held while the explosion
         // is resolved.
         this.grab.release(entity);
      }

      this.cooldownComponent.startCooldown(entity, COOLDOWN);
   }
}
