// Stand-in for Minecraft's WallSide: a wall's connection on one side.
package net.minecraft.world.level.block.state.properties;

public enum WallSide {
    NONE,
    LOW,
    TALL
}
