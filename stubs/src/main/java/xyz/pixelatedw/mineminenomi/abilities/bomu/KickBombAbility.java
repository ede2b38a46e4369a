// Stand-in for Mine Mine no Mi's Kick Bomb: one of the Bomu fruit's own abilities, which the mod takes off the fruit; only its core is stood in for.
package xyz.pixelatedw.mineminenomi.abilities.bomu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class KickBombAbility extends Ability {
    public static final RegistryObject<AbilityCore<KickBombAbility>> INSTANCE = ModAbilities.register("kick_bomb", "Kick Bomb", KickBombAbility::new);

    public KickBombAbility(AbilityCore<KickBombAbility> core) {
        super(core);
    }
}
