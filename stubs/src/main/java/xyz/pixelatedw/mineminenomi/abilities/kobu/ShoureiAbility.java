// Stand-in for Mine Mine no Mi's Shourei: a rallying cry that gives the user and their allies around four buffs.
package xyz.pixelatedw.mineminenomi.abilities.kobu;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModEntityPredicates;

public class ShoureiAbility extends Ability {
    public static final RegistryObject<AbilityCore<ShoureiAbility>> INSTANCE = ModAbilities.register("shourei", "Shourei", ShoureiAbility::new);

    private static final MobEffect STRENGTH = new MobEffect("minecraft:strength");
    private static final MobEffect SPEED = new MobEffect("minecraft:speed");
    private static final MobEffect RESISTANCE = new MobEffect("minecraft:resistance");
    private static final MobEffect REGENERATION = new MobEffect("minecraft:regeneration");

    public ShoureiAbility(AbilityCore<ShoureiAbility> core) {
        super(core);
        this.addUseEvent(this::useEvent);
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        for (Entity target : entity.m_9236_().getEntities(entity.getBoundingBox().m_82400_(10.0D))) {
            if (target instanceof LivingEntity ally && !ModEntityPredicates.getEnemyFactions(entity).test(ally)) {
                ally.m_7292_(new MobEffectInstance(STRENGTH, 600, 0));
                ally.m_7292_(new MobEffectInstance(SPEED, 600, 0));
                ally.m_7292_(new MobEffectInstance(RESISTANCE, 600, 0));
                ally.m_7292_(new MobEffectInstance(REGENERATION, 600, 0));
            }
        }
        this.cooldownComponent.startCooldown(entity, 400.0F);
    }
}
