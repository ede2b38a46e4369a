// Stand-in for Mine Mine no Mi's Nose Fancy Cannon: one of the Bomu fruit's own abilities, which the mod takes off the fruit; only its core is stood in for.
package xyz.pixelatedw.mineminenomi.abilities.bomu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class NoseFancyCannonAbility extends Ability {
    public static final RegistryObject<AbilityCore<NoseFancyCannonAbility>> INSTANCE = ModAbilities.register("nose_fancy_cannon", "Nose Fancy Cannon", NoseFancyCannonAbility::new);

    public NoseFancyCannonAbility(AbilityCore<NoseFancyCannonAbility> core) {
        super(core);
    }
}
