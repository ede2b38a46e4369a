// Stand-in for Mine Mine no Mi's PauseTickComponent: pauses an ability's ticking; nothing in the stand-in
// pauses one.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class PauseTickComponent extends AbilityComponent {
    public PauseTickComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.PAUSE_TICK.get();
    }

    public boolean isPaused() {
        return false;
    }
}
