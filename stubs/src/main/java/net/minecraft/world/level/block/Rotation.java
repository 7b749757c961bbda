// Stand-in for Minecraft's Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import java.util.Arrays;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    // The ordinal is the number of clockwise quarter turns.
    public Direction rotate(Direction direction) {
        int index = Arrays.asList(ShapeBoxes.HORIZONTAL).indexOf(direction);
        return index < 0 ? direction : ShapeBoxes.HORIZONTAL[(index + ordinal()) % 4];
    }
}
