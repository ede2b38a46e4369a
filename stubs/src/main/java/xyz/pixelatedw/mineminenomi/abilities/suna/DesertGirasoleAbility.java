// Stand-in for Mine Mine no Mi's Desert Girasole: an ability whose use is stood in for; the terrain it changes when ability griefing is on is not.
package xyz.pixelatedw.mineminenomi.abilities.suna;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class DesertGirasoleAbility extends Ability {
    public static final RegistryObject<AbilityCore<DesertGirasoleAbility>> INSTANCE = ModAbilities.register("desert_girasole", "Desert Girasole", DesertGirasoleAbility::new);

    public DesertGirasoleAbility(AbilityCore<DesertGirasoleAbility> core) {
        super(core);
    }
}
