/*
 * Registers client-only resources on the mod event bus: the cluster bomb projectile's entity
 * renderer, two key mappings for team highlights and the party HUD, and a particle provider for
 * the bakugo particle. Forge calls each static handler when its matching registration event fires
 * during client setup. The class holds no state and has only a private constructor.
 */
package net.belvedor.seacoremod.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.init.BelveDorRegistry;

import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;

@Mod.EventBusSubscriber(modid = "belvedor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BelveDorClientRegistry {
    private BelveDorClientRegistry() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(BelveDorRegistry.CLUSTER_BOMB_PROJECTILE.get(), ClusterBombProjectileRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TeamHighlightsKeyMappings.TOGGLE_HIGHLIGHTS);
        event.register(TeamHighlightsKeyMappings.TOGGLE_PARTY_HUD);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpecial takes a finished provider instance instead of a sprite-set factory, so
        // the particle texture is given as a full path under the belvedor namespace.
        event.registerSpecial(BelveDorRegistry.BAKUGO_PARTICLE.get(), new SimpleParticle.Factory(ResourceLocation.fromNamespaceAndPath("belvedor", "textures/particle/bakugo.png")));
    }
}
