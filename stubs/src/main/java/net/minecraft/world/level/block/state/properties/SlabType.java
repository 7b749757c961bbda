// Stand-in for Minecraft's SlabType: a top, bottom or double slab.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP,
    BOTTOM,
    DOUBLE
}
