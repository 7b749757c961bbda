/*
 * Moves the block at a position to its next state for blocks implementing
 * ArchitecturalAppearanceBlock, or to the previous state when the player is sneaking. cycle reads
 * the state and handles doors through cycleDoor, which rewrites both halves. Every other block
 * goes through nextState, which packs the block's adjustable properties into a single index, steps
 * it with floorMod so it wraps both ways, and unpacks it again. Buttons and wall signs try
 * candidates in turn until one can survive at the position. The new state is written with
 * UPDATE_ALL, and the method reports whether anything changed.
 */
package fr.solvolio.architectsdelight.placement;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalButtonBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalFenceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalStairBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalStandingSignBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallSignBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;

public final class ArchitecturalBlockStateCycler {

    /**
     * Order used for every horizontal rotation; stepping +1 moves to the next entry and wraps from
     * WEST back to NORTH.
     */
    private static final Direction[] DIRECTIONS = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };

    /**
     * Button attachment order; it forms the high part of the button index in
     * nextSupportedButtonState.
     */
    private static final AttachFace[] ATTACH_FACES = {
            AttachFace.FLOOR, AttachFace.WALL, AttachFace.CEILING
    };

    // Connection bitmasks (north=1, east=2, south=4, west=8) in cycling order.
    private static final int[] CONNECTION_MASKS = {
            0, 1, 2, 4, 8, 5, 10, 3, 6, 12, 9, 7, 14, 13, 11, 15
    };

    private ArchitecturalBlockStateCycler() {
    }

    /**
     * Returns false when the block is not an appearance block, when no different state exists, or
     * when setBlock reports no change.
     */
    public static boolean cycle(Level level, BlockPos pos, Player player) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return false;
        }

        int step = player.isShiftKeyDown() ? -1 : 1;
        // A door occupies two positions whose halves must agree, so it cannot go through the
        // single-state path below.
        if (state.getBlock() instanceof DoorBlock) {
            return cycleDoor(level, pos, state, step);
        }

        BlockState cycled = nextState(level, pos, state, step);
        // Null means this block kind has no cycle here, or no supported placement was found. The
        // equality check skips a pointless update, for example when a wall sign's only supported
        // facing is its current one.
        if (cycled == null || cycled == state || cycled.equals(state)) {
            return false;
        }
        return level.setBlock(pos, cycled, Block.UPDATE_ALL);
    }

    private static BlockState nextState(Level level, BlockPos pos, BlockState state, int step) {
        if (state.getBlock() instanceof ArchitecturalStairBlock) {
            // Stairs cycle through facing × half × shape combinations. The index is facing +
            // 4·half + 8·shape, with BOTTOM encoded as 0. Example: WEST, BOTTOM, first shape is
            // index 3; +1 gives 4, which decodes to NORTH, TOP, first shape.
            int index = stairsIndex(state);
            int next = Math.floorMod(index + step,
                    DIRECTIONS.length * Half.values().length * StairsShape.values().length);
            int facingIndex = next % DIRECTIONS.length;
            int halfIndex = next / DIRECTIONS.length % Half.values().length;
            int shapeIndex = next / (DIRECTIONS.length * Half.values().length);
            // MANUAL is set so the chosen shape is marked as player-picked.
            return state.setValue(StairBlock.FACING, DIRECTIONS[facingIndex])
                    .setValue(StairBlock.HALF, halfIndex == 0 ? Half.BOTTOM : Half.TOP)
                    .setValue(StairBlock.SHAPE, StairsShape.values()[shapeIndex])
                    .setValue(ArchitecturalStairBlock.MANUAL, true);
        }

        if (state.getBlock() instanceof ArchitecturalSlabBlock) {
            SlabType type = state.getValue(SlabBlock.TYPE);
            // Double slabs have no top/bottom variant to toggle, so returning null leaves them
            // unchanged.
            if (type == SlabType.DOUBLE) {
                return null;
            }
            return state.setValue(SlabBlock.TYPE,
                    type == SlabType.BOTTOM ? SlabType.TOP : SlabType.BOTTOM);
        }

        if (state.getBlock() instanceof ArchitecturalVerticalSlabBlock) {
            return state.setValue(ArchitecturalVerticalSlabBlock.FACING,
                    shifted(state.getValue(ArchitecturalVerticalSlabBlock.FACING), step));
        }

        if (state.getBlock() instanceof ArchitecturalFenceBlock) {
            // Masks are ordered by number of connections. Example: north+south (5) sits at index
            // 5, and +1 gives east+west (10).
            int current = connectionIndex(fenceMask(state));
            return applyFenceMask(state,
                    CONNECTION_MASKS[Math.floorMod(current + step, CONNECTION_MASKS.length)]);
        }

        if (state.getBlock() instanceof ArchitecturalWallBlock) {
            // A TALL side counts as connected here but is written back as LOW by applyWallMask.
            int current = connectionIndex(wallMask(state));
            return applyWallMask(state,
                    CONNECTION_MASKS[Math.floorMod(current + step, CONNECTION_MASKS.length)]);
        }

        if (state.getBlock() instanceof FenceGateBlock) {
            return state.setValue(FenceGateBlock.FACING,
                    shifted(state.getValue(FenceGateBlock.FACING), step));
        }

        if (state.getBlock() instanceof TrapDoorBlock) {
            // The eight trapdoor states are facing + 4 when on the top half. Example: WEST, BOTTOM
            // is index 3; +1 gives 4, which is NORTH, TOP.
            int index = directionIndex(state.getValue(TrapDoorBlock.FACING))
                    + (state.getValue(TrapDoorBlock.HALF) == Half.TOP ? DIRECTIONS.length : 0);
            int next = Math.floorMod(index + step, DIRECTIONS.length * 2);
            return state.setValue(TrapDoorBlock.FACING, DIRECTIONS[next % DIRECTIONS.length])
                    .setValue(TrapDoorBlock.HALF, next < DIRECTIONS.length ? Half.BOTTOM : Half.TOP);
        }

        if (state.getBlock() instanceof ArchitecturalButtonBlock) {
            return nextSupportedButtonState(level, pos, state, step);
        }

        // Only single chests rotate; a double chest falls through every branch to null.
        if (state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) == ChestType.SINGLE) {
            return state.setValue(ChestBlock.FACING,
                    shifted(state.getValue(ChestBlock.FACING), step));
        }

        if (state.getBlock() instanceof ArchitecturalStandingSignBlock) {
            // Standing signs have 16 rotation steps, so 15 + 1 wraps to 0 and 0 − 1 wraps to 15.
            return state.setValue(ArchitecturalStandingSignBlock.ROTATION,
                    Math.floorMod(state.getValue(ArchitecturalStandingSignBlock.ROTATION) + step, 16));
        }

        if (state.getBlock() instanceof ArchitecturalWallSignBlock) {
            // Offsets 1–3 try the other facings in step direction. Offset 4 returns to the current
            // facing, so a sign with no other supported facing yields an equal state.
            for (int offset = 1; offset <= DIRECTIONS.length; offset++) {
                BlockState candidate = state.setValue(ArchitecturalWallSignBlock.FACING,
                        shifted(state.getValue(ArchitecturalWallSignBlock.FACING), step * offset));
                if (candidate.canSurvive(level, pos)) {
                    return candidate;
                }
            }
        }

        // Block kinds with no branch above are not cycled.
        return null;
    }

    /**
     * Finds the lower half from whichever half was clicked. Both halves must be this same block
     * with correct HALF values, otherwise nothing is written.
     */
    private static boolean cycleDoor(Level level, BlockPos clickedPos, BlockState clickedState, int step) {
        BlockPos lowerPos = clickedState.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER
                ? clickedPos : clickedPos.below();
        BlockPos upperPos = lowerPos.above();
        BlockState lower = level.getBlockState(lowerPos);
        BlockState upper = level.getBlockState(upperPos);

        if (lower.getBlock() != clickedState.getBlock() || upper.getBlock() != clickedState.getBlock()
                || lower.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER
                || upper.getValue(DoorBlock.HALF) != DoubleBlockHalf.UPPER) {
            return false;
        }

        // Door index is facing + 4 when the hinge is RIGHT. Example: NORTH, LEFT is 0; a backward
        // step gives 7, which is WEST, RIGHT.
        int index = directionIndex(lower.getValue(DoorBlock.FACING))
                + (lower.getValue(DoorBlock.HINGE) == DoorHingeSide.RIGHT ? DIRECTIONS.length : 0);
        int next = Math.floorMod(index + step, DIRECTIONS.length * 2);
        Direction facing = DIRECTIONS[next % DIRECTIONS.length];
        DoorHingeSide hinge = next < DIRECTIONS.length ? DoorHingeSide.LEFT : DoorHingeSide.RIGHT;

        BlockState newLower = lower.setValue(DoorBlock.FACING, facing).setValue(DoorBlock.HINGE, hinge);
        BlockState newUpper = upper.setValue(DoorBlock.FACING, facing).setValue(DoorBlock.HINGE, hinge);
        // Both writes always run, and the method is true if either half changed.
        boolean lowerChanged = level.setBlock(lowerPos, newLower, Block.UPDATE_ALL);
        boolean upperChanged = level.setBlock(upperPos, newUpper, Block.UPDATE_ALL);
        return lowerChanged || upperChanged;
    }

    /**
     * Packs facing + 4·face into 12 combinations and tries each following one in step direction.
     * The twelfth offset is the current state. Returns null only if no combination, not even the
     * current one, can survive. Example: FLOOR, WEST is 3; +1 gives 4, which is WALL, NORTH.
     */
    private static BlockState nextSupportedButtonState(Level level, BlockPos pos, BlockState state, int step) {
        int current = directionIndex(state.getValue(HorizontalDirectionalBlock.FACING))
                + faceIndex(state.getValue(FaceAttachedHorizontalDirectionalBlock.FACE))
                * DIRECTIONS.length;
        int count = DIRECTIONS.length * ATTACH_FACES.length;
        for (int offset = 1; offset <= count; offset++) {
            int next = Math.floorMod(current + step * offset, count);
            BlockState candidate = state
                    .setValue(HorizontalDirectionalBlock.FACING, DIRECTIONS[next % DIRECTIONS.length])
                    .setValue(FaceAttachedHorizontalDirectionalBlock.FACE, ATTACH_FACES[next / DIRECTIONS.length]);
            if (candidate.canSurvive(level, pos)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Inverse of the stair decoding in nextState. Shape uses the enum ordinal, so the shape order
     * follows StairsShape's declaration.
     */
    private static int stairsIndex(BlockState state) {
        int facing = directionIndex(state.getValue(StairBlock.FACING));
        int half = state.getValue(StairBlock.HALF) == Half.TOP ? 1 : 0;
        int shape = state.getValue(StairBlock.SHAPE).ordinal();
        return facing + half * DIRECTIONS.length + shape * DIRECTIONS.length * Half.values().length;
    }

    /**
     * Bit 0 is north, bit 1 east, bit 2 south and bit 3 west. MANUAL marks the connections as
     * chosen rather than computed.
     */
    private static BlockState applyFenceMask(BlockState state, int mask) {
        return state.setValue(FenceBlock.NORTH, has(mask, 0))
                .setValue(FenceBlock.EAST, has(mask, 1))
                .setValue(FenceBlock.SOUTH, has(mask, 2))
                .setValue(FenceBlock.WEST, has(mask, 3))
                .setValue(ArchitecturalFenceBlock.MANUAL, true);
    }

    private static BlockState applyWallMask(BlockState state, int mask) {
        boolean north = has(mask, 0);
        boolean east = has(mask, 1);
        boolean south = has(mask, 2);
        boolean west = has(mask, 3);
        // Only a pure north–south or east–west line hides the centre post. Mask 5 gives UP false,
        // while mask 1 or mask 0 gives UP true.
        boolean straight = north && south && !east && !west || east && west && !north && !south;
        return state.setValue(WallBlock.NORTH, north ? WallSide.LOW : WallSide.NONE)
                .setValue(WallBlock.EAST, east ? WallSide.LOW : WallSide.NONE)
                .setValue(WallBlock.SOUTH, south ? WallSide.LOW : WallSide.NONE)
                .setValue(WallBlock.WEST, west ? WallSide.LOW : WallSide.NONE)
                .setValue(WallBlock.UP, !straight)
                .setValue(ArchitecturalWallBlock.MANUAL, true);
    }

    private static int fenceMask(BlockState state) {
        return mask(state.getValue(FenceBlock.NORTH), state.getValue(FenceBlock.EAST),
                state.getValue(FenceBlock.SOUTH), state.getValue(FenceBlock.WEST));
    }

    private static int wallMask(BlockState state) {
        // LOW and TALL both count as a connection.
        return mask(state.getValue(WallBlock.NORTH) != WallSide.NONE,
                state.getValue(WallBlock.EAST) != WallSide.NONE,
                state.getValue(WallBlock.SOUTH) != WallSide.NONE,
                state.getValue(WallBlock.WEST) != WallSide.NONE);
    }

    private static int mask(boolean north, boolean east, boolean south, boolean west) {
        // Bit layout matches CONNECTION_MASKS, so any four booleans give a value from 0 to 15.
        return (north ? 1 : 0) | (east ? 2 : 0) | (south ? 4 : 0) | (west ? 8 : 0);
    }

    /**
     * Every 4-bit mask appears in CONNECTION_MASKS, so the fallback 0 is reached only for values
     * outside 0–15.
     */
    private static int connectionIndex(int mask) {
        for (int index = 0; index < CONNECTION_MASKS.length; index++) {
            if (CONNECTION_MASKS[index] == mask) {
                return index;
            }
        }
        return 0;
    }

    /**
     * A face not in ATTACH_FACES is treated as FLOOR.
     */
    private static int faceIndex(AttachFace face) {
        for (int index = 0; index < ATTACH_FACES.length; index++) {
            if (ATTACH_FACES[index] == face) {
                return index;
            }
        }
        return 0;
    }

    private static Direction shifted(Direction direction, int step) {
        // step may be negative or as large as ±4 from the wall-sign loop; floorMod keeps the index
        // within 0–3.
        return DIRECTIONS[Math.floorMod(directionIndex(direction) + step, DIRECTIONS.length)];
    }

    /**
     * A non-horizontal direction falls back to 0 and is treated as NORTH.
     */
    private static int directionIndex(Direction direction) {
        for (int index = 0; index < DIRECTIONS.length; index++) {
            if (DIRECTIONS[index] == direction) {
                return index;
            }
        }
        return 0;
    }

    /**
     * True when the given bit of mask is set, for example has(5, 2) is true.
     */
    private static boolean has(int mask, int bit) {
        return (mask & (1 << bit)) != 0;
    }
}
