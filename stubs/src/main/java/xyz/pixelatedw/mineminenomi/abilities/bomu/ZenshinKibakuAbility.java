// Stand-in for Mine Mine no Mi's Zenshin Kibaku: one of the Bomu fruit's own abilities, which the mod takes off the fruit; only its core is stood in for.
package xyz.pixelatedw.mineminenomi.abilities.bomu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ZenshinKibakuAbility extends Ability {
    public static final RegistryObject<AbilityCore<ZenshinKibakuAbility>> INSTANCE = ModAbilities.register("zenshin_kibaku", "Zenshin Kibaku", ZenshinKibakuAbility::new);

    public ZenshinKibakuAbility(AbilityCore<ZenshinKibakuAbility> core) {
        super(core);
    }
}
