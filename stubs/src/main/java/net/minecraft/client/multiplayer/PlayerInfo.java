// Stand-in for Minecraft 1.20.1's PlayerInfo: a tab-list entry and its skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    /**
     * Always the default skin; Minecraft gives the player's loaded skin once it arrives.
     */
    public ResourceLocation m_105337_() {
        return DefaultPlayerSkin.m_118627_(profile.getId());
    }
}
