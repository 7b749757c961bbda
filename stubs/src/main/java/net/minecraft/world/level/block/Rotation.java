// Stand-in for Minecraft's Rotation: quarter turns about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE(0),
    CLOCKWISE_90(1),
    CLOCKWISE_180(2),
    COUNTERCLOCKWISE_90(3);

    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    public Direction rotate(Direction direction) {
        for (int index = 0; index < HORIZONTAL.length; index++) {
            if (HORIZONTAL[index] == direction) return HORIZONTAL[(index + this.quarterTurns) % HORIZONTAL.length];
        }
        return direction;
    }

    public int rotate(int rotation, int positions) {
        return Math.floorMod(rotation + positions * this.quarterTurns / 4, positions);
    }

    public Rotation getRotated(Rotation other) {
        return values()[(this.quarterTurns + other.quarterTurns) % 4];
    }
}
