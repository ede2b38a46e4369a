// Stand-in for Forge's ForgeRegistry: one registry's entries in order, looked up by the registry's key.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final Map<ResourceLocation, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.location(), ignored -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public static Collection<ForgeRegistry<?>> all() {
        return REGISTRIES.values();
    }

    public void register(ResourceLocation name, V value) {
        if (entries.containsKey(name)) {
            throw new IllegalStateException("Duplicate registration " + name + " in " + key.location());
        }
        entries.put(name, value);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public V getValue(ResourceLocation name) {
        // An unknown name gives null here; Forge's registries that have a default, such as blocks
        // with air, give that default instead.
        return entries.get(name);
    }

    @Override
    public Collection<ResourceLocation> getKeys() {
        return entries.keySet();
    }
}
