// Stand-in for Mine Mine no Mi's ModAbilityComponents: the registered keys of the ability components.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AbilityComponentKey;
import xyz.pixelatedw.mineminenomi.api.abilities.components.BlockTrackerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DamageTakenComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.GrabEntityComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.HitTriggerComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.PauseTickComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ProjectileComponent;

public final class ModAbilityComponents {
    private static final ResourceKey<Registry<AbilityComponentKey<?>>> KEY = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("mineminenomi", "ability_components"));
    private static final DeferredRegister<AbilityComponentKey<?>> COMPONENTS = DeferredRegister.create(KEY, "mineminenomi");

    public static final RegistryObject<AbilityComponentKey<ContinuousComponent>> CONTINUOUS = register("continuous");
    public static final RegistryObject<AbilityComponentKey<CooldownComponent>> COOLDOWN = register("cooldown");
    public static final RegistryObject<AbilityComponentKey<ChargeComponent>> CHARGE = register("charge");
    public static final RegistryObject<AbilityComponentKey<HitTriggerComponent>> HIT_TRIGGER = register("hit_trigger");
    public static final RegistryObject<AbilityComponentKey<DamageTakenComponent>> DAMAGE_TAKEN = register("damage_taken");
    public static final RegistryObject<AbilityComponentKey<GrabEntityComponent>> GRAB = register("grab");
    public static final RegistryObject<AbilityComponentKey<PauseTickComponent>> PAUSE_TICK = register("pause_tick");
    public static final RegistryObject<AbilityComponentKey<BlockTrackerComponent>> BLOCK_TRACKER = register("block_tracker");
    public static final RegistryObject<AbilityComponentKey<ExplosionComponent>> EXPLOSION = register("explosion");
    public static final RegistryObject<AbilityComponentKey<ProjectileComponent>> PROJECTILE = register("projectile");
    public static final RegistryObject<AbilityComponentKey<DealDamageComponent>> DEAL_DAMAGE = register("deal_damage");
    public static final RegistryObject<AbilityComponentKey<AbilityComponent>> GAUGE = register("gauge");

    private ModAbilityComponents() {
    }

    private static <C extends AbilityComponent> RegistryObject<AbilityComponentKey<C>> register(String name) {
        return COMPONENTS.register(name, () -> new AbilityComponentKey<>(name));
    }

    public static void register(IEventBus modBus) {
        COMPONENTS.register(modBus);
    }
}
