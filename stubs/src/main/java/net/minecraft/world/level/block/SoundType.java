// Stand-in for Minecraft 1.20.1's SoundType: the block sound groups the mod names (no sound is played).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56744_ = new SoundType();
    public static final SoundType f_56746_ = new SoundType();

    private SoundType() {
    }
}
