// Stand-in for Forge's RegisterParticleProvidersEvent: where mods register particle providers.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        // Kept in a map here, whereas Forge hands it to the particle engine.
        providers.put(type, provider);
    }

    public Map<ParticleType<?>, ParticleProvider<?>> providers() {
        return providers;
    }
}
