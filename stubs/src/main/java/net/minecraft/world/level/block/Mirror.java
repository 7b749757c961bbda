// Stand-in for Minecraft's Mirror: reflection across the block's north-south or east-west plane.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public Direction mirror(Direction direction) {
        if (this == FRONT_BACK && (direction == Direction.EAST || direction == Direction.WEST)
                || this == LEFT_RIGHT && (direction == Direction.NORTH || direction == Direction.SOUTH)) {
            return direction.getOpposite();
        }
        return direction;
    }

    public Rotation getRotation(Direction direction) {
        return mirror(direction) == direction ? Rotation.NONE : Rotation.CLOCKWISE_180;
    }
}
