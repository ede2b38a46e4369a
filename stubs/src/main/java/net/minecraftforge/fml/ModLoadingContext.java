// Stand-in for Forge's ModLoadingContext: what the mod being constructed registers with the loader.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static ModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    private ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /**
     * Null until begin has run; Forge keeps a context per thread and never returns null.
     */
    public static ModLoadingContext get() {
        return current;
    }

    /** Makes a new mod's context the current one while the loader constructs that mod. */
    public static ModLoadingContext begin(String modId) {
        current = new ModLoadingContext(modId);
        return current;
    }

    public IEventBus modEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        configs.add(new ModConfig(type, spec, modId, fileName));
    }

    public List<ModConfig> configs() {
        return configs;
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T extends Record & IExtensionPoint<T>> Optional<T> getExtensionPoint(Class<? extends IExtensionPoint<T>> point) {
        return Optional.ofNullable((Supplier<T>) extensionPoints.get(point)).map(Supplier::get);
    }
}
