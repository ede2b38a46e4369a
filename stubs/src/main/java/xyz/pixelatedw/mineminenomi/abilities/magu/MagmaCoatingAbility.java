// Stand-in for Mine Mine no Mi's Magma Coating: the user's fists stay coated in magma for the hold time, every
// hit dealing the punch damage.
package xyz.pixelatedw.mineminenomi.abilities.magu;

import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class MagmaCoatingAbility extends PunchAbility {
    public static final RegistryObject<AbilityCore<MagmaCoatingAbility>> INSTANCE = ModAbilities.register("magma_coating", "Magma Coating", MagmaCoatingAbility::new);

    public MagmaCoatingAbility(AbilityCore<MagmaCoatingAbility> core) {
        super(core);
    }

    @Override
    public float getPunchDamage() {
        return 15.0F;
    }

    @Override
    public float getPunchHoldTime() {
        return 400.0F;
    }

    @Override
    public int getUseLimit() {
        return -1;
    }
}
