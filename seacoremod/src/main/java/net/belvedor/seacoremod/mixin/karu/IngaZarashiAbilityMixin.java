/*
 * Reduces the damage Inga Zarashi's user takes in proportion to karma. After construction a
 * DamageTakenComponent is added whose attack hook scales incoming damage, reading the shadowed
 * karmaAbility on each hit.
 */
package net.belvedor.seacoremod.mixin.karu;

import java.util.Optional;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.karu.IngaZarashiAbility;
import xyz.pixelatedw.mineminenomi.abilities.karu.KarmaAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.CombatHelper;

@Mixin(value = IngaZarashiAbility.class, remap = false)
public abstract class IngaZarashiAbilityMixin extends Ability {

    @Shadow
    private Optional<KarmaAbility> karmaAbility;

    protected IngaZarashiAbilityMixin(AbilityCore<? extends IAbility> core) {
        super(core);
    }

    /**
     * Runs at RETURN so the target constructor has finished its own setup before this component is
     * added.
     */
    @Inject(method = "<init>", at = @At("RETURN"), remap = false, require = 1)
    private void belvedor$addKarmaDamageReduction(AbilityCore<IngaZarashiAbility> core, CallbackInfo ci) {
        DamageTakenComponent damageTaken = new DamageTakenComponent(this)
                .addOnAttackEvent(this::belvedor$reduceDamageFromKarma);
        this.addComponents(damageTaken);
    }

    private float belvedor$reduceDamageFromKarma(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        // Damage passes through unchanged if the entity is dodging, if the ability is not
        // continuous, or if no karma ability is present.
        if (!CombatHelper.isDodging(entity) && this.isContinuous() && !this.karmaAbility.isEmpty()) {
            // The reduction is karma/100 × 0.75, capped at 0.75. Karma 40 gives 0.3, so 10 damage
            // becomes 7. Karma 200 hits the cap, so 10 damage becomes 2.5.
            float reduction = Math.min((this.karmaAbility.get().getKarma() / 100.0F) * 0.75F, 0.75F);
            return damage * (1.0F - reduction);
        }
        return damage;
    }
}
