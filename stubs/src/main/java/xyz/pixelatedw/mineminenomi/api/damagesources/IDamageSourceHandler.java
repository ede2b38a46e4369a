// Stand-in for Mine Mine no Mi's IDamageSourceHandler: what Mine Mine no Mi knows about a damage source.
package xyz.pixelatedw.mineminenomi.api.damagesources;

import net.minecraft.world.damagesource.DamageSource;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

public interface IDamageSourceHandler {
    IDamageSourceHandler NONE = core -> false;

    /** Whether the damage comes from that ability. */
    boolean hasAbility(AbilityCore<?> core);

    static IDamageSourceHandler getHandler(DamageSource source) {
        return source instanceof IDamageSourceHandler handler ? handler : NONE;
    }
}
