/*
 * Two-stage Bomu fruit ability built on DropHitAbility: a forward leap followed by a forced dive
 * that detonates on landing. The constructor hooks three handlers onto the inherited continuous
 * component. The start handler launches the user, the tick handler drives the dive once enough
 * time has passed, and the end handler starts the cooldown. onLanding is the base-class landing
 * hook, and it runs the large block-breaking explosion only on the server side.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.DropHitAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class AwakenedKickBombAbility extends DropHitAbility {
   private static final float COOLDOWN = 400.0F;
   private final ExplosionComponent explosion = new ExplosionComponent(this);

   public AwakenedKickBombAbility(AbilityCore<AwakenedKickBombAbility> core) {
      super(core);
      this.addComponents(this.explosion);
      // All three handlers are registered with the value 100. The leap, dive and cooldown
      // therefore follow the continuous component's start, tick and end phases in that order.
      this.continuousComponent.addStartEvent(100, this::onLeap)
            .addTickEvent(100, this::onSlamTick)
            .addEndEvent(100, this::onSlamEnd);
   }

   public static AbilityCore<AwakenedKickBombAbility> buildCore() {
      return (new AbilityCore.Builder("kick_bomb", "Kick Bomb", AbilityCategory.DEVIL_FRUITS, AwakenedKickBombAbility::new))
            .addDescriptionLine(Component.m_237113_("Leap upward, then crash down in a massive leg-first detonation."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/kick_bomb.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceHakiNature(SourceHakiNature.HARDENING)
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   private void onLeap(LivingEntity entity, IAbility ability) {
      Vec3 look = entity.m_20154_();
      Vec3 flat = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
      // When look has almost nothing in its first and third components, as when looking straight
      // up or down, flat falls back to (0, 0, 1). This gives the leap a fixed horizontal direction
      // instead of a near-zero vector.
      if (flat.m_82556_() < 1.0E-6D) {
         flat = new Vec3(0.0D, 0.0D, 1.0D);
      }

      // flat is rescaled with factor 1.1 to give the horizontal launch components. The vertical
      // speed is set separately to a fixed 1.75.
      flat = flat.m_82541_().m_82490_(1.1D);
      AbilityHelper.setDeltaMovement(entity, flat.f_82479_, 1.75D, flat.f_82481_);
      entity.f_19789_ = 0.0F;
   }

   private void onSlamTick(LivingEntity entity, IAbility ability) {
      // For the first 15 units of continue time the leap's arc plays out untouched. After that,
      // while the entity check stays false, each tick replaces the motion with look's horizontal
      // parts times 1.25 and a fixed -3.0 vertical speed.
      if (this.continuousComponent.getContinueTime() >= 15.0F && !entity.m_20096_()) {
         Vec3 look = entity.m_20154_();
         AbilityHelper.setDeltaMovement(entity, look.f_82479_ * 1.25D, -3.0D, look.f_82481_ * 1.25D);
      }
   }

   /**
    * The cooldown of 400 starts only when the continuous phase ends, so the time spent leaping and
    * diving does not count toward it.
    */
   private void onSlamEnd(LivingEntity entity, IAbility ability) {
      this.cooldownComponent.startCooldown(entity, COOLDOWN);
   }

   public void onLanding(LivingEntity entity) {
      // The explosion and particle calls need a ServerLevel, so on the client this hook does
      // nothing.
      if (!(entity.m_9236_() instanceof ServerLevel level)) {
         return;
      }

      // The landing blast is centred on the user with size 7.0 and a flat 70 damage, and it breaks
      // blocks, unlike the punch. setDamageOwner(false) keeps the user from being hurt by their
      // own landing.
      AbilityExplosion blast = this.explosion.createExplosion(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 7.0F);
      blast.setStaticDamage(70.0F);
      blast.setDamageOwner(false);
      blast.setDestroyBlocks(true);
      blast.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION8);
      blast.m_46061_();
      level.m_8767_(ParticleTypes.f_123812_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 3, 1.0D, 1.0D, 1.0D, 0.5D);
   }
}
