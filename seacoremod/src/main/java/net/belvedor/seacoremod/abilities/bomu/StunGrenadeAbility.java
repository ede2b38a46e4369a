/*
 * Detonates a weak explosion where the user's line of sight first meets a block or entity, up to
 * 16 blocks away. It then applies a 60-tick effect of amplifier 4 to each living entity within
 * RADIUS of that point, except the user. The explosion and the effect pass share the same centre
 * and RADIUS, and the 200 cooldown starts after both.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class StunGrenadeAbility extends Ability {
   /**
    * Serves as both the explosion radius and the effect reach; the reach check compares squared
    * distances, so 4 becomes 16.
    */
   private static final float RADIUS = 4.0F;
   private static final float COOLDOWN = 200.0F;
   private final ExplosionComponent explosion = new ExplosionComponent(this);

   public StunGrenadeAbility(AbilityCore<StunGrenadeAbility> core) {
      super(core);
      this.addComponents(this.explosion);
      this.addUseEvent(this::onUse);
   }

   public static AbilityCore<StunGrenadeAbility> buildCore() {
      return (new AbilityCore.Builder("stun_grenade", "Stun Grenade", AbilityCategory.DEVIL_FRUITS, StunGrenadeAbility::new))
            .addDescriptionLine(Component.m_237113_("Flick a concussive bomb that stuns everyone caught in its burst."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/stun_grenade.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   private void onUse(LivingEntity entity, IAbility ability) {
      Vec3 at = WyHelper.rayTraceBlocksAndEntities(entity, 16.0D).m_82450_();
      AbilityExplosion blast = this.explosion.createExplosion(entity, at.f_82479_, at.f_82480_, at.f_82481_, RADIUS);
      blast.setStaticDamage(4.0F);
      blast.setDamageOwner(false);
      blast.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION2);
      blast.m_46061_();

      // The search box is the block holding the hit point grown by RADIUS on every side, a cube
      // that reaches past the sphere the effect is meant for.
      for (LivingEntity target : entity.m_9236_().m_45976_(LivingEntity.class, new AABB(BlockPos.m_274446_(at)).m_82400_(RADIUS))) {
         // The squared-distance check trims the cube's corners: an entity 4.4 blocks to the side
         // of the hit point can sit inside the box, yet 4.4 squared is 19.36, above 16, so it is
         // skipped.
         if (target != entity && target.m_20182_().m_82557_(at) <= RADIUS * RADIUS) {
            // Both trailing flags are false: the effect is not ambient and shows no particles.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 4, false, false));
         }
      }

      this.cooldownComponent.startCooldown(entity, COOLDOWN);
   }
}
