// Stand-in for Mine Mine no Mi's Ground Death: an ability whose use is stood in for; the terrain it changes when ability griefing is on is not.
package xyz.pixelatedw.mineminenomi.abilities.suna;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class GroundDeathAbility extends Ability {
    public static final RegistryObject<AbilityCore<GroundDeathAbility>> INSTANCE = ModAbilities.register("ground_death", "Ground Death", GroundDeathAbility::new);

    public GroundDeathAbility(AbilityCore<GroundDeathAbility> core) {
        super(core);
    }
}
