// Stand-in for Mine Mine no Mi's crew screen: shows the player's crew.
package xyz.pixelatedw.mineminenomi.ui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;

public class CrewScreen extends Screen {
    public CrewScreen(Crew crew) {
        super(Component.m_237113_(crew == null ? "No crew" : crew.getName()));
    }
}
