// Stand-in for Minecraft 1.20.1's RelativeMovement: which parts of a teleport are relative.
package net.minecraft.world.entity;

public enum RelativeMovement {
    Y_ROT,
    X_ROT
}
