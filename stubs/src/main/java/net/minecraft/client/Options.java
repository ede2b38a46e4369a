// Stand-in for Minecraft 1.20.1's Options: the hidden-GUI toggle and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean f_92062_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
}
