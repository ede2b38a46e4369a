// Stand-in for Mine Mine no Mi's Karma: the karma its user gathers from the damage they take, up to 100.
package xyz.pixelatedw.mineminenomi.abilities.karu;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class KarmaAbility extends Ability {
    public static final RegistryObject<AbilityCore<KarmaAbility>> INSTANCE = ModAbilities.register("karma", "Karma", KarmaAbility::new);

    private static final float MAX_KARMA = 100.0F;

    private float karma;

    public KarmaAbility(AbilityCore<KarmaAbility> core) {
        super(core);
        this.addComponents(new DamageTakenComponent(this).addOnAttackEvent(this::gainKarma));
    }

    private float gainKarma(LivingEntity entity, IAbility ability, DamageSource source, float damage) {
        addKarma(damage);
        return damage;
    }

    public void addKarma(float amount) {
        karma = Math.min(MAX_KARMA, karma + amount);
    }

    public float getKarma() {
        return karma;
    }
}
