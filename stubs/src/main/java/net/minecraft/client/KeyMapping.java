// Stand-in for Minecraft 1.20.1's KeyMapping: a named key binding that counts its clicks (there is no controls
// screen to group it under its category).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public void click() {
        clickCount++;
    }

    /** Takes one pending click, if any. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
