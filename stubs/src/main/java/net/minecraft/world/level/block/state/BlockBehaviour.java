// Stand-in for Minecraft 1.20.1's BlockBehaviour and its Properties: what a block is made of.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Fluid;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    public static final class Properties {
        public boolean air;
        public boolean solid = true;
        public boolean replaceable;
        public Fluid fluid;
        public float strength;
        public float friction = 0.6F;
        public SoundType sound = SoundType.f_56742_;

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties source = block.properties;
            Properties copy = new Properties();
            copy.air = source.air;
            copy.solid = source.solid;
            copy.replaceable = source.replaceable;
            copy.fluid = source.fluid;
            copy.strength = source.strength;
            copy.friction = source.friction;
            copy.sound = source.sound;
            return copy;
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        public Properties m_60918_(SoundType sound) {
            this.sound = sound;
            return this;
        }

        /** A flag the stand-in keeps no behaviour for. */
        public Properties m_222994_() {
            return this;
        }
    }
}
