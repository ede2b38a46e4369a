// Stand-in for Mojang's Window: the GUI-scaled size of the game window (854 x 480 at GUI scale 2).
package com.mojang.blaze3d.platform;

public final class Window {
    public int m_85445_() {
        return 427;
    }

    public int m_85446_() {
        return 240;
    }
}
