/*
 * Entry point that Forge builds once when it loads the mod. The constructor registers the client
 * config file and, on the client only, a factory that opens TeamHighlightsConfigScreen. It then
 * hands the mod event bus to BelveDorRegistry, registers networking through BelveDorNetwork, and
 * logs that loading finished.
 */
package net.belvedor.seacoremod;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.belvedor.seacoremod.client.TeamHighlightsClientConfig;
import net.belvedor.seacoremod.client.TeamHighlightsConfigScreen;
import net.belvedor.seacoremod.init.BelveDorRegistry;
import net.belvedor.seacoremod.network.BelveDorNetwork;

import org.slf4j.Logger;

@Mod(BelveDorMod.MOD_ID)
public final class BelveDorMod {
   public static final String MOD_ID = "belvedor";
   private static final Logger LOGGER = LogUtils.getLogger();

   public BelveDorMod() {
      ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TeamHighlightsClientConfig.SPEC, "belvedor-teamhighlights-client.toml");
      // DistExecutor runs this only on the client, so the client-only screen classes are never
      // touched on a dedicated server. Each request for a config screen builds a new
      // TeamHighlightsConfigScreen with the calling screen as its parent.
      DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new TeamHighlightsConfigScreen(parent))));
      IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
      BelveDorRegistry.register(modBus);
      BelveDorNetwork.register();
      LOGGER.info("BelveDor loaded");
   }
}
