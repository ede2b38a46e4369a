// Stand-in for Mine Mine no Mi's CooldownComponent: the ticks left before an ability can be used again.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public class CooldownComponent extends AbilityComponent {
    private float cooldown;
    private float startCooldown;

    public CooldownComponent(IAbility ability) {
        super(ability);
    }

    @Override
    public AbilityComponentKey<?> getKey() {
        return ModAbilityComponents.COOLDOWN.get();
    }

    public void startCooldown(LivingEntity entity, float cooldown) {
        this.cooldown = cooldown;
        this.startCooldown = cooldown;
    }

    public boolean isOnCooldown() {
        return cooldown > 0.0F;
    }

    /** The length of the cooldown last started. */
    public float getStartCooldown() {
        return startCooldown;
    }

    @Override
    public void tick(LivingEntity entity) {
        if (cooldown > 0.0F) {
            cooldown = Math.max(0.0F, cooldown - 1.0F);
        }
    }
}
