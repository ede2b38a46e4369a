// Stand-in for Mine Mine no Mi's Breeze Breath Bomb: one of the Bomu fruit's own abilities, which the mod takes off the fruit; only its core is stood in for.
package xyz.pixelatedw.mineminenomi.abilities.bomu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class BreezeBreathBombAbility extends Ability {
    public static final RegistryObject<AbilityCore<BreezeBreathBombAbility>> INSTANCE = ModAbilities.register("breeze_breath_bomb", "Breeze Breath Bomb", BreezeBreathBombAbility::new);

    public BreezeBreathBombAbility(AbilityCore<BreezeBreathBombAbility> core) {
        super(core);
    }
}
