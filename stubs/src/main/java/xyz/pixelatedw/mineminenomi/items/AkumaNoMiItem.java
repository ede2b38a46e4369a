// Stand-in for Mine Mine no Mi's AkumaNoMiItem: a devil fruit and the abilities it gives, which addons may
// change through ModifyDevilFruitEvent the first time they are asked for.
package xyz.pixelatedw.mineminenomi.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.events.ability.ModifyDevilFruitEvent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

public class AkumaNoMiItem {
    private final List<RegistryObject<? extends AbilityCore<?>>> defaultAbilities;
    private List<RegistryObject<? extends AbilityCore<?>>> abilities;

    public AkumaNoMiItem(List<RegistryObject<? extends AbilityCore<?>>> defaultAbilities) {
        this.defaultAbilities = defaultAbilities;
    }

    public List<AbilityCore<?>> getAbilities() {
        if (abilities == null) {
            abilities = new ArrayList<>(defaultAbilities);
            MinecraftForge.EVENT_BUS.post(new ModifyDevilFruitEvent(this, abilities));
        }
        return abilities.stream().<AbilityCore<?>>map(RegistryObject::get).toList();
    }

    /** Eating the fruit gives its power and unlocks its abilities. */
    public void eat(LivingEntity entity) {
        DevilFruitCapability.setDevilFruit(entity, this);
        getAbilities().forEach(core -> AbilityHelper.checkAndUnlockAbility(entity, core));
    }
}
