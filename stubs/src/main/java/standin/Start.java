// The start, part of the stand-in host: loads the mods, lets two crewmates join the integrated game, runs some
// ticks and prints what BelveDor did.
package standin;

import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistry;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.data.world.FactionsWorldData;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        Game game = new Game();
        System.out.println("Mixins applied: " + Loader.applyAllMixins(Loader.classesIn("belvedor", "net.belvedor.seacoremod.mixin")).size());
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            List<ResourceLocation> own = registry.getKeys().stream().filter(id -> id.getNamespace().equals("belvedor")).toList();
            if (!own.isEmpty()) {
                System.out.println("Registered in " + registry.getRegistryKey().location() + ": " + own);
            }
        }
        System.out.println("Channel belvedor:main carries " + NetworkRegistry.getChannel(ResourceLocation.fromNamespaceAndPath("belvedor", "main")).messageTypes().stream().map(Class::getSimpleName).toList());
        System.out.println("Client: " + Loader.entityRenderers().size() + " entity renderer(s), " + Loader.particleProviders().size()
                + " particle provider(s), key mappings " + game.client().f_91066_.keyMappings.stream().map(mapping -> mapping.getName()).toList());
        Screen config = Loader.mod("belvedor").getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow()
                .screenFunction().apply(game.client(), null);
        System.out.println("Config screen: " + config.getTitle().getString());

        ServerPlayer luffy = game.join("Luffy");
        ServerPlayer zoro = game.join("Zoro");
        FactionsWorldData.get().addCrew(new Crew("Straw Hat Pirates")
                .addMember(luffy.m_20148_(), "Luffy", true)
                .addMember(zoro.m_20148_(), "Zoro", false));
        for (ServerPlayer player : List.of(luffy, zoro)) {
            EntityStatsCapability.get(player).orElseThrow().setFaction(IEntityStats.Faction.PIRATE);
            player.m_6027_(player == luffy ? 0.5D : 3.5D, 0.0D, 0.5D);
        }
        ModFruits.BOMU_BOMU_NO_MI.get().eat(luffy);
        System.out.println("Luffy ate the Bomu fruit and unlocked " + AbilityCapability.get(luffy).orElseThrow().getUnlockedAbilities());

        game.tick(40);
        GuiGraphics hud = game.client().render();
        System.out.println("After 40 ticks the party HUD shows: " + hud.drawn().stream()
                .filter(drawn -> drawn.color() != -1).map(GuiGraphics.Drawn::what).toList());
        System.out.println("Zoro glows on Luffy's screen: " + game.client().f_91073_.m_46003_(zoro.m_20148_()).hasGlowingTag()
                + String.format(", colour #%06X", game.client().f_91073_.m_46003_(zoro.m_20148_()).m_19876_()));
    }
}
