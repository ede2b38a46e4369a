// Stand-in for Mine Mine no Mi's Ice Age: an ability whose use is stood in for; the terrain it changes when ability griefing is on is not.
package xyz.pixelatedw.mineminenomi.abilities.hie;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class IceAgeAbility extends Ability {
    public static final RegistryObject<AbilityCore<IceAgeAbility>> INSTANCE = ModAbilities.register("ice_age", "Ice Age", IceAgeAbility::new);

    public IceAgeAbility(AbilityCore<IceAgeAbility> core) {
        super(core);
    }
}
