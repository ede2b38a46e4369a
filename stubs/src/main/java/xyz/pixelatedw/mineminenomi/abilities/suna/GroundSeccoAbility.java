// Stand-in for Mine Mine no Mi's Ground Secco: an ability whose use is stood in for; the terrain it changes when ability griefing is on is not.
package xyz.pixelatedw.mineminenomi.abilities.suna;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class GroundSeccoAbility extends Ability {
    public static final RegistryObject<AbilityCore<GroundSeccoAbility>> INSTANCE = ModAbilities.register("ground_secco", "Ground Secco", GroundSeccoAbility::new);

    public GroundSeccoAbility(AbilityCore<GroundSeccoAbility> core) {
        super(core);
    }
}
