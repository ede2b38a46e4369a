/*
 * Defines an ability that launches a ClusterBombProjectile and starts a 120 cooldown. The
 * ProjectileComponent holds createProjectile as its factory, so each shoot call in onUse builds a
 * new projectile owned by the user and tied to this ability instance. The projectile itself
 * carries the burning, the particles and the burst on impact. buildCore registers the ability
 * under the belvedor namespace, unlocks it only for holders of BOMU_BOMU_NO_MI and tags its damage
 * as explosion.
 */
package net.belvedor.seacoremod.abilities.bomu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.entities.ClusterBombProjectile;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

public final class ClusterBombAbility extends Ability {
   private static final float COOLDOWN = 120.0F;
   /**
    * The factory is called once per shot, and the component takes part in the ability only because
    * the constructor passes it to addComponents.
    */
   private final ProjectileComponent projectile = new ProjectileComponent(this, this::createProjectile);

   public ClusterBombAbility(AbilityCore<ClusterBombAbility> core) {
      super(core);
      this.addComponents(this.projectile);
      this.addUseEvent(this::onUse);
   }

   public static AbilityCore<ClusterBombAbility> buildCore() {
      return (new AbilityCore.Builder("cluster_bomb", "Cluster Bomb", AbilityCategory.DEVIL_FRUITS, ClusterBombAbility::new))
            .addDescriptionLine(Component.m_237113_("Hurl a cluster of bombs that burn everyone they pass and burst on impact."))
            .setIcon(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/abilities/cluster_bomb.png"))
            .setUnlockCheck((user) -> DevilFruitCapability.hasDevilFruit(user, ModFruits.BOMU_BOMU_NO_MI))
            .setSourceElement(SourceElement.EXPLOSION)
            .build("belvedor");
   }

   private void onUse(LivingEntity entity, IAbility ability) {
      this.projectile.shoot(entity);
      // The cooldown starts as soon as the projectile is shot, not when it lands or bursts.
      this.cooldownComponent.startCooldown(entity, COOLDOWN);
   }

   private ClusterBombProjectile createProjectile(LivingEntity entity) {
      return new ClusterBombProjectile(entity.m_9236_(), entity, this);
   }
}
