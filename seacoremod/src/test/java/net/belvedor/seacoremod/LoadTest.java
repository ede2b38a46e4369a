/*
 * Boots a Game and, in a single test, checks what the mod registers: its client config file,
 * blocks, entity type, particles, abilities, network channel, mixins, renderers, key mappings and
 * config screen. Each check reads back from Loader, the Forge registries or the client. A
 * registration that is dropped or renamed in the mod therefore shows up here as a failure.
 */
package net.belvedor.seacoremod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.client.ClusterBombProjectileRenderer;
import net.belvedor.seacoremod.client.TeamHighlightsClientConfig;
import net.belvedor.seacoremod.client.TeamHighlightsConfigScreen;
import net.belvedor.seacoremod.client.TeamHighlightsKeyMappings;
import net.belvedor.seacoremod.init.BelveDorRegistry;
import net.belvedor.seacoremod.network.PartyUpdatePacket;
import net.belvedor.seacoremod.network.SyncSuiSwimStaminaPacket;
import net.belvedor.seacoremod.particles.BakugoParticleEffect;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Loader;
import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.particles.SimpleParticle;

/** The mod loads through the stand-in loader with every mixin applied and every registration in place. */
class LoadTest {
    /**
     * All registrations checked are in the belvedor namespace, so every lookup goes through this.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("belvedor", path);
    }

    @Test
    void loadsWithItsRegistriesChannelConfigMixinsAndClientRegistrations() throws IOException, ClassNotFoundException {
        // The Game is not used again; the assertions read state left in Loader, the registries and
        // the client.
        new Game();

        // The first config the mod registered must be the client-side team highlights config,
        // written to disk under config/ with highlights enabled by default.
        ModConfig config = Loader.mod("belvedor").configs().get(0);
        assertEquals(ModConfig.Type.CLIENT, config.type());
        assertEquals("belvedor-teamhighlights-client.toml", config.fileName());
        assertTrue(Files.exists(Loader.gameDir().resolve("config/belvedor-teamhighlights-client.toml")));
        assertTrue(TeamHighlightsClientConfig.HIGHLIGHTS_ENABLED.get());

        for (String layer : List.of("hie_ice_layer", "suna_sand_layer", "magu_magma_layer")) {
            assertInstanceOf(TemporaryFruitLayerBlock.class, ForgeRegistries.BLOCKS.getValue(id(layer)));
        }
        assertEquals(BelveDorRegistry.CLUSTER_BOMB_PROJECTILE.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("cluster_bomb_projectile")));
        assertEquals(BelveDorRegistry.BAKUGO_PARTICLE.get(), ForgeRegistries.PARTICLE_TYPES.getValue(id("bakugo_particle")));
        assertInstanceOf(BakugoParticleEffect.class, ForgeRegistry.of(WyRegistry.Keys.PARTICLE_EFFECTS).getValue(id("bakugo")));
        // Each of the six ability cores must be registered under the same path that its own id
        // reports.
        for (String ability : List.of("explosive_punch", "kick_bomb", "propelling_blasts", "cluster_bomb", "explosive_hold", "stun_grenade")) {
            assertEquals(ability, ForgeRegistry.of(WyRegistry.Keys.ABILITIES).getValue(id(ability)).getId());
        }
        // List equality pins both which packets are on the main channel and their order.
        assertEquals(List.of(SyncSuiSwimStaminaPacket.class, PartyUpdatePacket.class), NetworkRegistry.getChannel(id("main")).messageTypes());

        Set<String> mixins = Loader.classesIn("belvedor", "net.belvedor.seacoremod.mixin");
        // Any class in the mixin package that is missing from the returned set fails the test.
        assertEquals(mixins, Loader.applyAllMixins(mixins));

        EntityRendererProvider<?> renderer = Loader.entityRenderers().get(BelveDorRegistry.CLUSTER_BOMB_PROJECTILE.get());
        // The provider is invoked with an empty context to prove it builds a
        // ClusterBombProjectileRenderer.
        assertInstanceOf(ClusterBombProjectileRenderer.class, renderer.create(new EntityRendererProvider.Context()));
        assertInstanceOf(SimpleParticle.Factory.class, Loader.particleProviders().get(BelveDorRegistry.BAKUGO_PARTICLE.get()));
        assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.containsAll(List.of(TeamHighlightsKeyMappings.TOGGLE_HIGHLIGHTS, TeamHighlightsKeyMappings.TOGGLE_PARTY_HUD)));
        // The config screen factory is called with a null parent screen.
        assertInstanceOf(TeamHighlightsConfigScreen.class, Loader.mod("belvedor").getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(Minecraft.m_91087_(), null));
    }
}
