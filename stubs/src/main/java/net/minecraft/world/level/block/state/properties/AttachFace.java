// Stand-in for Minecraft's AttachFace: the face a button or lever hangs from.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace {
    FLOOR,
    WALL,
    CEILING
}
