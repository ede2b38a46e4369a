/*
 * A projectile that flies with a trailing lightning effect and, on hitting a block, bursts once.
 * It plays a sound, spawns particles and a large lightning burst, may carve a crater, hurts and
 * weakens nearby enemies, and knocks back a wider ring of them. Two synced entity values link the
 * impact to the tick: FINISHED makes the impact run only once, and SIZE grows each tick after
 * that. The discharge field is the trail effect. The constructor creates it, onTickEvent moves it
 * with the projectile, and the impact or the tick removes it, whichever comes first.
 */
package net.belvedor.seacoremod.entities.projectiles;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.TalsaRio.cartaddon.abilities.brawlerextra.GalaxyImpactAbility;
import net.TalsaRio.cartaddon.entities.mobs.marines.GarpEntity;
import net.TalsaRio.cartaddon.entities.projectiles.brawlerextra.BrawlerExtraProjectiles;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.belvedor.seacoremod.init.BelveDorParticleEffects;

import xyz.pixelatedw.mineminenomi.api.damagesource.ModIndirectEntityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesource.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesource.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesource.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.HakiHelper;
import xyz.pixelatedw.mineminenomi.api.protection.BlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.block.AirBlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.block.CoreBlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.block.FoliageBlockProtectionRule;
import xyz.pixelatedw.mineminenomi.api.protection.block.OreBlockProtectionRule;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.entities.projectiles.AbilityProjectileEntity;
import xyz.pixelatedw.mineminenomi.entities.projectiles.IFlexibleSizeProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModDamageSource;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.wypi.WyHelper;

public class GalaxyImpactReworkProjectile extends AbilityProjectileEntity implements IFlexibleSizeProjectile {

    /**
     * Damage passed to setDamage and later read through getDamage for each target in the inner
     * blast radius.
     */
    private static final float DAMAGE = 100.0F;
    /**
     * Both durations are in ticks, so FRAGILE lasts 60 ticks (three seconds) and DIZZY lasts 20
     * (one second).
     */
    private static final int FRAGILE_DURATION = 60;
    private static final int DIZZY_DURATION = 20;

    public GalaxyImpactReworkProjectile(EntityType type, World world) {
        super(type, world);
    }

    public GalaxyImpactReworkProjectile(World world, LivingEntity player) {
        super(BrawlerExtraProjectiles.GALAXY_IMPACT.get(), world, player, GalaxyImpactAbility.INSTANCE);

        this.setDamage(DAMAGE);
        this.setMaxLife(200);
        this.setArmorPiercing(1);
        this.setCanGetStuckInGround();

        // The intersection cast makes each method reference a Serializable object as well as an
        // event handler.
        this.onBlockImpactEvent = (AbilityProjectileEntity.IOnBlockImpact & Serializable) this::onBlockImpactEvent;
        this.onTickEvent = (AbilityProjectileEntity.IOnTick & Serializable) this::onTickEvent;

        // The trail is only made when world.field_72995_K is false. Its outline is black unless
        // the thrower is a player, in which case the thrower's haoshoku colour is used.
        if (!world.field_72995_K) {
            Color hakiColor = new Color(0, 0, 0);
            if (player instanceof PlayerEntity) {
                hakiColor = new Color(HakiHelper.getHaoshokuColour(player));
            }

            this.discharge = new LightningDischargeEntity(player, player.func_226277_ct_(), player.func_226278_cu_() + 1, player.func_226281_cx_(), player.field_70177_z, player.field_70125_A);
            // With alive ticks of -1 the trail does not end by a set count. It is ended by setting
            // alive ticks to 0 and removing it, either on impact or in func_70071_h_.
            this.discharge.setAliveTicks(-1);
            this.discharge.setUpdateRate(4);
            this.discharge.setLightningLength(3.0F);
            this.discharge.setColor(new Color(0, 0, 0, 100));
            this.discharge.setOutlineColor(hakiColor);
            this.discharge.setRenderTransparent();
            this.discharge.setDetails(16);
            this.discharge.setDensity(16);
            this.discharge.setSize(0.8F);
            this.discharge.setSkipSegments(1);
            world.func_217376_c(this.discharge);
        }
    }

    private void onTickEvent() {
        // Nothing runs once the projectile is finished, so the trail is not moved after the
        // impact.
        if (!this.field_70170_p.field_72995_K && !this.isFinished()) {
            if (this.discharge != null) {
                this.discharge.func_70107_b(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            }
            // Particles spawn only when field_70173_aa is even, so on every second call.
            if (this.field_70173_aa % 2 == 0) {
                WyHelper.spawnParticleEffect(BelveDorParticleEffects.GALAXY_IMPACT_CHARGE.get(), this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            }
        }
    }

    private void onBlockImpactEvent(BlockPos hit) {
        // FINISHED is set at the end of this block, so a second block hit does nothing and the
        // blast happens only once.
        if (!this.isFinished()) {
            this.field_70170_p.func_184133_a(null, this.func_233580_cy_(), ModSounds.GENERIC_EXPLOSION.get(), SoundCategory.PLAYERS, 10.0F, 0.25F);
            WyHelper.spawnParticleEffect(BelveDorParticleEffects.GALAXY_IMPACT_BURST.get(), this, this.func_226277_ct_(), this.func_226278_cu_() + 1, this.func_226281_cx_());
            this.spawnImpactLightning();

            // Only players and Garp carve a crater into the terrain
            if (this.getThrower() != null && (this.getThrower() instanceof PlayerEntity || this.getThrower() instanceof GarpEntity)) {
                // The sphere is centred three blocks below the impact point, so the crater is
                // lowered into the ground. GRIEF_RULE is passed in to limit which blocks it may
                // replace.
                BlockPos pos = new BlockPos(this.func_233580_cy_().func_177958_n(), this.func_233580_cy_().func_177956_o() - 3, this.func_233580_cy_().func_177952_p());
                AbilityHelper.createSphere(this.field_70170_p, pos, 55, 25, false, Blocks.field_150350_a, 2, GRIEF_RULE);
            }

            // Two radii are used: enemies within 15.469 take damage and effects, while enemies
            // within 55 are only knocked back. So an enemy 30 blocks away is pushed but not hurt.
            List<LivingEntity> damageList = WyHelper.getNearbyLiving(this.func_213303_ch(), this.field_70170_p, 15.469d,
                    ModEntityPredicates.getEnemyFactions(this.getThrower()));
            List<LivingEntity> knockbackList = WyHelper.getNearbyLiving(this.func_213303_ch(), this.field_70170_p, 55D,
                    ModEntityPredicates.getEnemyFactions(this.getThrower()));

            // One damage source is built per impact and shared by every target. It takes the base
            // source's name but is marked as a shockwave that is unavoidable and piercing.
            ModDamageSource shockwaveSource = new ModIndirectEntityDamageSource(super.getDamageSource().field_76373_n, this, super.getThrower())
                    .setSourceElement(SourceElement.SHOCKWAVE)
                    .setHakiNature(SourceHakiNature.IMBUING)
                    .setSourceTypes(new ArrayList<SourceType>(Arrays.asList(SourceType.INTERNAL)))
                    .setUnavoidable()
                    .setPiercing(1);

            for (LivingEntity target : damageList) {
                // Abilities in the TEKKAI_LIKE pool are disabled before the damage is applied, so
                // they are already off when the hit lands.
                AbilityHelper.disableAbilities(target, 100, abl -> abl.hasComponent(ModAbilityKeys.POOL)
                        && abl.getComponent(ModAbilityKeys.POOL).get().containsPool(ModAbilityPools.TEKKAI_LIKE));

                // Both fields are set to 0 just before func_70097_a, for each target in turn.
                target.field_70172_ad = 0;
                target.field_70737_aN = 0;
                target.func_70097_a(shockwaveSource, this.getDamage());
                target.func_195064_c(new EffectInstance(ModEffects.FRAGILE.get(), FRAGILE_DURATION, 0, false, false));
                target.func_195064_c(new EffectInstance(ModEffects.DIZZY.get(), DIZZY_DURATION, 0, false, false));
            }

            // Push targets horizontally opposite to where they are looking
            for (LivingEntity target : knockbackList) {
                // Worked example: a look vector of (0.6, -0.2, 0.8) is negated to (-0.6, 0.2,
                // -0.8), then its y is zeroed, giving (-0.6, 0, -0.8). The vertical speed is then
                // set to a fixed 0.25.
                Vector3d speed = target.func_70040_Z().func_216372_d(-1, -1, -1).func_216372_d(1, 0, 1);
                AbilityHelper.setDeltaMovement(target, speed.field_72450_a, 0.25D, speed.field_72449_c);
            }

            // The field is nulled after removal so the same cleanup in func_70071_h_ does not run
            // on it again.
            if (this.discharge != null) {
                this.discharge.setAliveTicks(0);
                this.discharge.func_70106_y();
                this.discharge = null;
            }

            this.setFinished();
            this.func_70106_y();
        }
    }

    private void spawnImpactLightning() {
        LivingEntity owner = this.getThrower();
        // Returns early without a burst when world.field_72995_K is true or there is no thrower.
        // This method is called even from impacts where those hold.
        if (this.field_70170_p.field_72995_K || owner == null) {
            return;
        }

        // Non-player throwers get a fixed orange-red outline instead of a haoshoku colour.
        Color hakiColor = owner instanceof PlayerEntity
                ? new Color(HakiHelper.getHaoshokuColour(owner))
                : new Color(255, 70, 20);
        // The burst starts two blocks above the projectile. It lasts 24 ticks and is split, unlike
        // the trail, whose alive ticks are -1.
        LightningDischargeEntity burst = new LightningDischargeEntity(owner, this.func_226277_ct_(), this.func_226278_cu_() + 2, this.func_226281_cx_(), this.field_70177_z, this.field_70125_A);
        burst.setAliveTicks(24);
        burst.setUpdateRate(2);
        burst.setLightningLength(44F);
        burst.setColor(new Color(255, 235, 90, 120));
        burst.setOutlineColor(hakiColor);
        burst.setRenderTransparent();
        burst.setDetails(24);
        burst.setDensity(48);
        burst.setSize(1.8F);
        burst.setSkipSegments(0);
        burst.setSplit();
        this.field_70170_p.func_217376_c(burst);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        this.field_70158_ak = true;

        // The trail is also removed here when the projectile is finished or func_70089_S is false.
        // This covers a projectile that ends without hitting a block.
        if ((this.isFinished() || !this.func_70089_S()) && this.discharge != null) {
            this.discharge.setAliveTicks(0);
            this.discharge.func_70106_y();
            this.discharge = null;
        }

        if (this.isFinished()) {
            // SIZE grows by 0.5 per call and is capped at 14.0625. Starting from 0, it is 14.0
            // after 28 calls and reaches the cap on the 29th, since min(14.5, 14.0625) is taken.
            this.setSize(Math.min(this.getSize() + 0.5F, 14.0625F));
            // Once finished, motion is zeroed and the position is set to the current one again, so
            // the projectile stays where it hit.
            AbilityHelper.setDeltaMovement(this, 0, 0, 0);
            this.func_70634_a(this.func_213303_ch().field_72450_a, this.func_213303_ch().field_72448_b, this.func_213303_ch().field_72449_c);
            this.func_70101_b(90, 0);
            this.field_70127_C = this.field_70125_A;
            this.field_70126_B = this.field_70177_z;
        }
    }

    @Override
    public void func_70088_a() {
        // SIZE and FINISHED must be registered here with their starting values, 0 and false,
        // before getSize, setSize, isFinished or setFinished can read or write them.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(SIZE, 0F);
        this.field_70180_af.func_187214_a(FINISHED, false);
    }

    public void setSize(float size) {
        this.field_70180_af.func_187227_b(SIZE, size);
    }

    public float getSize() {
        return this.field_70180_af.func_187225_a(SIZE);
    }

    /**
     * This synced flag makes the impact happen only once. It also stops onTickEvent and starts the
     * growth in func_70071_h_.
     */
    public boolean isFinished() {
        return this.field_70180_af.func_187225_a(FINISHED);
    }

    public void setFinished() {
        this.field_70180_af.func_187227_b(FINISHED, true);
    }

    /**
     * Both keys are registered against this class, and func_70088_a gives them their default
     * values.
     */
    private static final DataParameter<Float> SIZE = EntityDataManager.func_187226_a(GalaxyImpactReworkProjectile.class, DataSerializers.field_187193_c);
    private static final DataParameter<Boolean> FINISHED = EntityDataManager.func_187226_a(GalaxyImpactReworkProjectile.class, DataSerializers.field_187198_h);

    /**
     * Built once from four block rules and used only as the crater's limit in onBlockImpactEvent.
     */
    private static final BlockProtectionRule GRIEF_RULE = new BlockProtectionRule.Builder(
            AirBlockProtectionRule.INSTANCE,
            CoreBlockProtectionRule.INSTANCE,
            FoliageBlockProtectionRule.INSTANCE,
            OreBlockProtectionRule.INSTANCE)
                    .build();
    /**
     * The trailing lightning effect belongs to this projectile. It is null when
     * world.field_72995_K was true in the constructor, and after it has been removed, so every use
     * checks for null first.
     */
    private LightningDischargeEntity discharge;
}
