// Stand-in for Minecraft 1.20.1's LivingEntity: health, absorption, effects, gravity, and damage
// through Forge's living events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private static final int COMBAT_MEMORY_TICKS = 100;

    private float health;
    private float maxHealth = 20.0F;
    private float absorption;
    private int lastCombatTick = -COMBAT_MEMORY_TICKS;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(maxHealth, health));
    }

    public float m_21233_() {
        return maxHealth;
    }

    public float m_6103_() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = Math.max(0.0F, absorption);
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    /** Whether the entity hurt or was hurt in the last five seconds. */
    public boolean isInCombat() {
        return f_19797_ - lastCombatTick < COMBAT_MEMORY_TICKS;
    }

    public void markInCombat() {
        lastCombatTick = f_19797_;
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = effects.get(instance.getEffect());
        if (current != null && current.getAmplifier() > instance.getAmplifier()) {
            return false;
        }
        // Replaces the effect outright unless the current one has a higher amplifier; the real
        // method merges amplifier and duration through MobEffectInstance.update and fires Forge's
        // effect events.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public void m_146884_(Vec3 position) {
        m_6027_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || !m_6084_()) {
            return false;
        }
        // Only LivingDamageEvent is posted; the real hurt also posts LivingAttackEvent and
        // LivingHurtEvent, applies armour and invulnerability time, and handles death.
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        float damage = event.getAmount();
        markInCombat();
        if (source.getEntity() instanceof LivingEntity attacker) {
            attacker.markInCombat();
        }
        float absorbed = Math.min(absorption, damage);
        absorption -= absorbed;
        setHealth(health - (damage - absorbed));
        return true;
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
        if (!f_19794_) {
            Vec3 motion = m_20184_();
            double friction = m_20096_() ? 0.6D * 0.91D : 0.91D;
            m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - 0.08D) * 0.98D, motion.f_82481_ * friction);
        }
    }
}
