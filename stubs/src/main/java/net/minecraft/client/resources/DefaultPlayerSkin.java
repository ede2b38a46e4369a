// Stand-in for Minecraft 1.20.1's DefaultPlayerSkin: the default skin for a player id.
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    private DefaultPlayerSkin() {
    }

    /**
     * Two skins only; Minecraft picks among more by the id's hash.
     */
    public static ResourceLocation m_118627_(UUID id) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", (id.hashCode() & 1) == 0 ? "textures/entity/player/wide/steve.png" : "textures/entity/player/slim/alex.png");
    }
}
