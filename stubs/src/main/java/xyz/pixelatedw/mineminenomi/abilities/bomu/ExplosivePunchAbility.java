// Stand-in for Mine Mine no Mi's Explosive Punch: one of the Bomu fruit's own abilities, which the mod takes off the fruit; only its core is stood in for.
package xyz.pixelatedw.mineminenomi.abilities.bomu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class ExplosivePunchAbility extends Ability {
    public static final RegistryObject<AbilityCore<ExplosivePunchAbility>> INSTANCE = ModAbilities.register("explosive_punch", "Explosive Punch", ExplosivePunchAbility::new);

    public ExplosivePunchAbility(AbilityCore<ExplosivePunchAbility> core) {
        super(core);
    }
}
