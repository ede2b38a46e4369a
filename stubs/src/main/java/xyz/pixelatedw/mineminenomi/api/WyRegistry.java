// Stand-in for Mine Mine no Mi's WyRegistry: the keys of Mine Mine no Mi's own registries.
package xyz.pixelatedw.mineminenomi.api;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public final class WyRegistry {
    private WyRegistry() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<AbilityCore<?>>> ABILITIES = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("mineminenomi", "abilities"));
        public static final ResourceKey<Registry<ParticleEffect<?>>> PARTICLE_EFFECTS = ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("mineminenomi", "particle_effects"));

        private Keys() {
        }
    }
}
