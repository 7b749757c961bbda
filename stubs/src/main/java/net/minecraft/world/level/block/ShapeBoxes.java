// Stand-in helper (host only): turns boxes drawn for a north-facing block to the other horizontal facings.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

final class ShapeBoxes {
    static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    private ShapeBoxes() {
    }

    static boolean isHorizontal(Direction direction) {
        return direction != Direction.UP && direction != Direction.DOWN;
    }

    static Direction clockWise(Direction direction) {
        return Rotation.CLOCKWISE_90.rotate(direction);
    }

    static Direction counterClockWise(Direction direction) {
        return Rotation.COUNTERCLOCKWISE_90.rotate(direction);
    }

    /** A box given in sixteenths for a block facing north, turned clockwise until it faces {@code facing}. */
    static VoxelShape rotated(Direction facing, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        int turns = 0;
        for (int index = 0; index < HORIZONTAL.length; index++) {
            if (HORIZONTAL[index] == facing) turns = index;
        }
        for (int turn = 0; turn < turns; turn++) {
            double x1 = 16.0 - maxZ;
            double x2 = 16.0 - minZ;
            double z1 = minX;
            double z2 = maxX;
            minX = x1;
            maxX = x2;
            minZ = z1;
            maxZ = z2;
        }
        return Block.box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** A slab {@code thickness} sixteenths deep along the given side of the block, full height. */
    static VoxelShape side(Direction side, double thickness, double minY, double maxY) {
        return rotated(side, 0.0, minY, 0.0, 16.0, maxY, thickness);
    }
}
