// Stand-in for Mine Mine no Mi's Ability: an ability instance with its components, use checks and use
// events; a use posts AbilityUseEvent.Pre and .Post on the Forge bus around the use events.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;

public abstract class Ability implements IAbility {
    private final AbilityCore<?> core;
    private final Map<AbilityComponentKey<?>, AbilityComponent> components = new LinkedHashMap<>();
    private final List<ICheck> canUseChecks = new ArrayList<>();
    private final List<ICheck> continueUseChecks = new ArrayList<>();
    private final List<BiConsumer<LivingEntity, IAbility>> useEvents = new ArrayList<>();
    protected final CooldownComponent cooldownComponent = new CooldownComponent(this);

    protected Ability(AbilityCore<?> core) {
        this.core = core;
        this.addComponents(cooldownComponent);
    }

    @Override
    public AbilityCore<?> getCore() {
        return core;
    }

    public void addComponents(AbilityComponent... added) {
        for (AbilityComponent component : added) {
            components.put(component.getKey(), component);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends AbilityComponent> Optional<C> getComponent(AbilityComponentKey<C> key) {
        return Optional.ofNullable((C) components.get(key));
    }

    public void addCanUseCheck(ICheck check) {
        canUseChecks.add(check);
    }

    public void addContinueUseCheck(ICheck check) {
        continueUseChecks.add(check);
    }

    public void addUseEvent(BiConsumer<LivingEntity, IAbility> event) {
        useEvents.add(event);
    }

    public boolean isContinuous() {
        return getComponent(ModAbilityComponents.CONTINUOUS.get()).map(continuous -> continuous.isContinuous()).orElse(false);
    }

    public Result canUse(LivingEntity entity) {
        if (cooldownComponent.isOnCooldown()) {
            return Result.fail(Component.m_237113_(core.getName() + " is on cooldown"));
        }
        return check(canUseChecks, entity);
    }

    public Result checkContinueUse(LivingEntity entity) {
        return check(continueUseChecks, entity);
    }

    private Result check(List<ICheck> checks, LivingEntity entity) {
        for (ICheck check : checks) {
            Result result = check.check(entity, this);
            if (result.isFail()) {
                return result;
            }
        }
        return Result.success();
    }

    @Override
    public void use(LivingEntity entity) {
        Result canUse = canUse(entity);
        if (canUse.isFail()) {
            if (entity instanceof Player player) {
                player.m_5661_(canUse.getMessage(), true);
            }
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new AbilityUseEvent.Pre(entity, this))) {
            return;
        }
        for (BiConsumer<LivingEntity, IAbility> event : useEvents) {
            event.accept(entity, this);
        }
        MinecraftForge.EVENT_BUS.post(new AbilityUseEvent.Post(entity, this));
    }

    @Override
    public void tick(LivingEntity entity) {
        for (AbilityComponent component : List.copyOf(components.values())) {
            component.tick(entity);
        }
    }

    public interface ICheck {
        Result check(LivingEntity entity, IAbility ability);
    }
}
