// Stand-in for Mine Mine no Mi's ability damage: a damage source that knows the ability it came from.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public class AbilityDamageSource extends DamageSource implements IDamageSourceHandler {
    public static final ResourceKey<DamageType> ABILITY = DamageTypes.key("mineminenomi:ability");
    public static final ResourceKey<DamageType> EXPLOSION = DamageTypes.key("explosion");

    private final AbilityCore<?> core;

    public AbilityDamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity, AbilityCore<?> core) {
        super(type, directEntity, causingEntity);
        this.core = core;
    }

    @Override
    public boolean hasAbility(AbilityCore<?> other) {
        return core != null && core == other;
    }
}
