/*
 * Sets off a small explosion at the user's own position, then launches the user along their look.
 * The blast has radius 2 and 6 static damage, and the owner is excluded, so nearby entities are
 * hit while the user is not. The launch overwrites the user's motion through AbilityHelper, and a
 * 60 cooldown starts at once.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityExplosion;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;

public final class PropellingBlastsAbility extends Ability {
   private static final float COOLDOWN = 60.0F;
   private final ExplosionComponent explosion = new ExplosionComponent(this);

   public PropellingBlastsAbility(AbilityCore<PropellingBlastsAbility> core) {
      super(core);
      this.addComponents(this.explosion);
      this.addUseEvent(this::onUse);
   }

   public static AbilityCore<PropellingBlastsAbility> buildCore() {
      return (new AbilityCore.Builder("propelling_blasts", "Propelling Blasts", AbilityCategory.DEVIL_FRUITS, PropellingBlastsAbility::new))
            .addDescriptionLine(Component.m_237113_("Detonate the air behind you to blast yourself forward."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/propelling_blasts.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   private void onUse(LivingEntity entity, IAbility ability) {
      AbilityExplosion blast = this.explosion.createExplosion(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 2.0F);
      blast.setStaticDamage(6.0F);
      blast.setDamageOwner(false);
      blast.setSmokeParticles(ModParticleEffects.COMMON_EXPLOSION.get(), CommonExplosionParticleEffect.EXPLOSION2);
      blast.m_46061_();

      // The look vector is scaled by 1.6: looking level along +z, (0, 0, 1) becomes (0, 0, 1.6).
      Vec3 push = entity.m_20154_().m_82490_(1.6D);
      // A negative vertical part is clamped to 0 before 0.6 is added, so the user is always
      // lifted. Looking level gives (0, 0.6, 1.6), and looking straight down gives (0, 0.6, 0)
      // instead of a push into the ground.
      AbilityHelper.setDeltaMovement(entity, push.f_82479_, Math.max(push.f_82480_, 0.0D) + 0.6D, push.f_82481_);
      entity.f_19789_ = 0.0F;
      this.cooldownComponent.startCooldown(entity, COOLDOWN);
   }
}
