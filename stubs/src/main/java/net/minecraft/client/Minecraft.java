// Stand-in for Minecraft 1.20.1's Minecraft client: the client level and player, options, font, window,
// the open screen, the messages shown to the player, and the client tick and GUI frame with Forge's events.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final List<Shown> shown = new ArrayList<>();
    private ClientPacketListener connection;
    private Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void m_91152_(Screen next) {
        this.screen = next;
        if (next != null) {
            next.init(this, window.m_85445_(), window.m_85446_());
        }
    }

    public Screen screen() {
        return screen;
    }

    public void join(ClientLevel level, LocalPlayer player, ClientPacketListener connection) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.connection = connection;
        m_91152_(null);
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        this.f_91073_ = null;
        this.f_91074_ = null;
        this.connection = null;
        m_91152_(null);
    }

    /** A key pressed: every key mapping registered with that key gets a click. */
    public void pressKey(int key) {
        f_91066_.keyMappings.stream().filter(mapping -> mapping.getKey() == key).forEach(KeyMapping::click);
    }

    public void show(Component message, boolean actionBar) {
        shown.add(new Shown(message, actionBar));
    }

    public List<Shown> shownMessages() {
        return shown;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One GUI frame: the overlays above the hotbar, then the open screen. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), graphics));
        if (screen != null) {
            screen.m_88315_(graphics, 0, 0, 0.0F);
        }
        return graphics;
    }

    /** A message shown in chat, or above the hotbar. */
    public record Shown(Component message, boolean actionBar) {
    }
}
