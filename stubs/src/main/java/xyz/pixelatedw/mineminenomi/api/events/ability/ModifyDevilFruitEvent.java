// Stand-in for Mine Mine no Mi's ModifyDevilFruitEvent: lets addons change the abilities a fruit gives.
package xyz.pixelatedw.mineminenomi.api.events.ability;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.items.AkumaNoMiItem;

public class ModifyDevilFruitEvent extends Event {
    private final AkumaNoMiItem fruit;
    private final List<RegistryObject<? extends AbilityCore<?>>> abilities;

    public ModifyDevilFruitEvent(AkumaNoMiItem fruit, List<RegistryObject<? extends AbilityCore<?>>> abilities) {
        this.fruit = fruit;
        this.abilities = abilities;
    }

    public AkumaNoMiItem getFruitItem() {
        return fruit;
    }

    public void addAbilityCore(RegistryObject<? extends AbilityCore<?>> core) {
        abilities.add(core);
    }

    public void removeAbilityCore(RegistryObject<? extends AbilityCore<?>> core) {
        abilities.remove(core);
    }
}
