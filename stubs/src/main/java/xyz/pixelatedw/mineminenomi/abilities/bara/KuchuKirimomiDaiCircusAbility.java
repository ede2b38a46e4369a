// Stand-in for Mine Mine no Mi's Kuchu Kirimomi Dai Circus: fires the user's spinning pieces; an entity they
// hit is held in place for the hold time.
package xyz.pixelatedw.mineminenomi.abilities.bara;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntities;

public class KuchuKirimomiDaiCircusAbility extends Ability {
    public static final RegistryObject<AbilityCore<KuchuKirimomiDaiCircusAbility>> INSTANCE = ModAbilities.register("kuchu_kirimomi_dai_circus",
            () -> new AbilityCore.Builder<>("kuchu_kirimomi_dai_circus", "Kuchu Kirimomi Dai Circus", AbilityCategory.DEVIL_FRUITS, KuchuKirimomiDaiCircusAbility::new)
                    .addStat("Hold", 60.0F)
                    .build("mineminenomi"));

    private final ProjectileComponent projectileComponent = new ProjectileComponent(this, this::createProjectile);

    public KuchuKirimomiDaiCircusAbility(AbilityCore<KuchuKirimomiDaiCircusAbility> core) {
        super(core);
        this.addComponents(projectileComponent);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        projectileComponent.shoot(entity);
        this.cooldownComponent.startCooldown(entity, 200.0F);
    }

    private NuProjectileEntity createProjectile(LivingEntity entity) {
        NuProjectileEntity projectile = new NuProjectileEntity(ModEntities.ABILITY_PROJECTILE, entity.m_9236_(), entity, this);
        projectile.setDamage(10.0F);
        projectile.addEntityHitEvent(100, hit -> this.hold(hit, 60.0F));
        return projectile;
    }

    private void hold(EntityHitResult hit, float ticks) {
        if (hit.m_82443_() instanceof LivingEntity target) {
            target.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), (int) ticks, 0));
        }
    }
}
