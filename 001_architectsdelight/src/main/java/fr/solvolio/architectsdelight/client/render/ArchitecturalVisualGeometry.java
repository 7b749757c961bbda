package fr.solvolio.architectsdelight.client.render;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.block.ArchitecturalFenceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalFenceGateBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;

/**
 * Builds axis-aligned boxes in block-local units from 0 to 1 that outline what a block or item
 * visually occupies. Sizes are written in sixteenths through box and turned into place by whole
 * quarter turns.
 */
public final class ArchitecturalVisualGeometry {
    /**
     * One pixel in block units, so box(8, ...) starts at 0.5.
     */
    private static final double UNIT = 1.0 / 16.0;

    private ArchitecturalVisualGeometry() {
    }

    /**
     * Fence and fence-gate blocks get boxes built from their state's properties rather than from
     * the block's shape. Every other block returns the boxes of the shape its state reports for
     * that level and position.
     */
    public static List<AABB> worldBoxes(BlockState state, BlockGetter level, BlockPos pos) {
        if (state.getBlock() instanceof ArchitecturalFenceBlock) return fenceBoxes(state);
        if (state.getBlock() instanceof ArchitecturalFenceGateBlock) return fenceGateBoxes(state);
        return state.getShape(level, pos).toAabbs();
    }

    /**
     * Boxes for drawing a shape as an inventory item, where there is no world around the block.
     * Fence, stairs, wall, button and sign get fixed layouts. The gate uses its default state's
     * OPEN, IN_WALL and FACING values. Other shapes ask the mapped block's default state for its
     * shape at the origin of an empty getter.
     */
    public static List<AABB> itemBoxes(ArchitecturalShape shape) {
        return switch (shape) {
            case FENCE -> fenceItemBoxes();
            case FENCE_GATE -> fenceGateBoxes(ModContent.ARCHITECTURAL_FENCE_GATE.get().defaultBlockState());
            case STAIRS -> stairsItemBoxes();
            case WALL -> wallItemBoxes();
            case BUTTON -> List.of(box(5.0, 6.0, 6.0, 11.0, 10.0, 10.0));
            case SIGN -> signItemBoxes();
            default -> worldBoxes(ModContent.blockForShape(shape).defaultBlockState(), EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
        };
    }

    public static List<AABB> standingSignBoxes() {
        // Post and board of a standing sign. The board's top at 17.33333 pixels rises above the
        // block.
        return List.of(box(7.33333, 0.0, 7.33333, 8.66667, 9.33333, 8.66667), box(0.0, 9.33333, 7.33333, 16.0, 17.33333, 8.66667));
    }

    public static List<AABB> wallSignBoxes() {
        return List.of(box(0.0, 4.33333, 0.33333, 16.0, 12.33333, 1.66667));
    }

    /**
     * Returns one half of a double slab so the two halves can be handled separately. For a
     * horizontal double slab this is the lower half; for a double vertical slab it is the half box
     * for its facing. Returns null for any state that is not double.
     */
    public static AABB primaryHalfBox(BlockState state) {
        if (state.hasProperty(SlabBlock.TYPE) && state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) return new AABB(0, 0, 0, 1, 0.5, 1);
        if (ArchitecturalVerticalSlabBlock.isDouble(state)) return ArchitecturalVerticalSlabBlock.halfBox(state.getValue(ArchitecturalVerticalSlabBlock.FACING));
        return null;
    }

    /**
     * Counterpart of primaryHalfBox: the upper half, or the vertical half box for the opposite
     * facing. Returns null in the same cases.
     */
    public static AABB secondaryHalfBox(BlockState state) {
        if (state.hasProperty(SlabBlock.TYPE) && state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE) return new AABB(0, 0.5, 0, 1, 1, 1);
        if (ArchitecturalVerticalSlabBlock.isDouble(state)) return ArchitecturalVerticalSlabBlock.halfBox(state.getValue(ArchitecturalVerticalSlabBlock.FACING).getOpposite());
        return null;
    }

    private static List<AABB> fenceBoxes(BlockState state) {
        List<AABB> boxes = new ArrayList<>();
        // Central post, present whatever the connections.
        boxes.add(box(6.0, 0.0, 6.0, 10.0, 16.0, 10.0));
        if (state.getValue(FenceBlock.NORTH)) addFenceArm(boxes, Direction.NORTH);
        if (state.getValue(FenceBlock.EAST)) addFenceArm(boxes, Direction.EAST);
        if (state.getValue(FenceBlock.SOUTH)) addFenceArm(boxes, Direction.SOUTH);
        if (state.getValue(FenceBlock.WEST)) addFenceArm(boxes, Direction.WEST);
        // Returns an unmodifiable copy, so callers cannot add to the result.
        return List.copyOf(boxes);
    }

    private static void addFenceArm(List<AABB> boxes, Direction direction) {
        // Arm rails are modeled pointing north (z from 0 to 9 pixels) and turned into place, two
        // rails per connected side.
        AABB upper = box(7.0, 12.0, 0.0, 9.0, 15.0, 9.0);
        AABB lower = box(7.0, 6.0, 0.0, 9.0, 9.0, 9.0);
        // Quarter turns clockwise from north follow the order east, south, west.
        int turns = switch (direction) {
            case EAST -> 1;
            case SOUTH -> 2;
            case WEST -> 3;
            default -> 0;
        };
        boxes.add(rotateClockwise(upper, turns));
        boxes.add(rotateClockwise(lower, turns));
    }

    private static List<AABB> fenceItemBoxes() {
        // The item fence shows a post at each end, joined by rails spanning the full 16 pixels.
        return List.of(box(6.0, 0.0, 0.0, 10.0, 16.0, 4.0), box(6.0, 0.0, 12.0, 10.0, 16.0, 16.0), box(7.0, 12.0, 0.0, 9.0, 15.0, 16.0), box(7.0, 6.0, 0.0, 9.0, 9.0, 16.0));
    }

    private static List<AABB> stairsItemBoxes() {
        // Bottom half slab plus an upper step over the high-x half.
        return List.of(box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0), box(8.0, 8.0, 0.0, 16.0, 16.0, 16.0));
    }

    private static List<AABB> wallItemBoxes() {
        return List.of(box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0), box(5.0, 0.0, 0.0, 11.0, 13.0, 16.0));
    }

    private static List<AABB> signItemBoxes() {
        return List.of(box(7.33333, 0.0, 7.33333, 8.66667, 8.0, 8.66667), box(0.0, 8.0, 7.33333, 16.0, 16.0, 8.66667));
    }

    private static List<AABB> fenceGateBoxes(BlockState state) {
        boolean open = state.getValue(FenceGateBlock.OPEN);
        // A gate set into a wall sits 3 pixels lower, so its posts run from 2 to 13 pixels; every
        // box below shares this offset.
        double offsetY = state.getValue(FenceGateBlock.IN_WALL) ? -3.0 : 0.0;
        List<AABB> boxes = new ArrayList<>();
        boxes.add(box(0.0, 5.0 + offsetY, 7.0, 2.0, 16.0 + offsetY, 9.0));
        boxes.add(box(14.0, 5.0 + offsetY, 7.0, 16.0, 16.0 + offsetY, 9.0));
        // Open leaves stick out toward high z from each post. Closed leaves span between the posts
        // at z 7 to 9.
        if (open) {
            addOpenGateLeaf(boxes, 0.0, offsetY);
            addOpenGateLeaf(boxes, 14.0, offsetY);
        } else {
            boxes.add(box(6.0, 6.0 + offsetY, 7.0, 8.0, 15.0 + offsetY, 9.0));
            boxes.add(box(8.0, 6.0 + offsetY, 7.0, 10.0, 15.0 + offsetY, 9.0));
            boxes.add(box(2.0, 6.0 + offsetY, 7.0, 6.0, 9.0 + offsetY, 9.0));
            boxes.add(box(2.0, 12.0 + offsetY, 7.0, 6.0, 15.0 + offsetY, 9.0));
            boxes.add(box(10.0, 6.0 + offsetY, 7.0, 14.0, 9.0 + offsetY, 9.0));
            boxes.add(box(10.0, 12.0 + offsetY, 7.0, 14.0, 15.0 + offsetY, 9.0));
        }
        // Boxes are built for south, which needs no turn. Clockwise from south come west, north
        // and east.
        int turns = switch (state.getValue(FenceGateBlock.FACING)) {
            case WEST -> 1;
            case NORTH -> 2;
            case EAST -> 3;
            default -> 0;
        };
        // Returns an unmodifiable list of the turned boxes.
        return boxes.stream().map(box -> rotateClockwise(box, turns)).toList();
    }

    private static void addOpenGateLeaf(List<AABB> boxes, double x, double offsetY) {
        // One open leaf at post column x: an end stile at z 13 to 15, plus two rails joining it
        // back to the post.
        boxes.add(box(x, 6.0 + offsetY, 13.0, x + 2.0, 15.0 + offsetY, 15.0));
        boxes.add(box(x, 6.0 + offsetY, 9.0, x + 2.0, 9.0 + offsetY, 13.0));
        boxes.add(box(x, 12.0 + offsetY, 9.0, x + 2.0, 15.0 + offsetY, 13.0));
    }

    // Rotates a unit-block box by quarter turns clockwise around the vertical axis, seen from above.
    private static AABB rotateClockwise(AABB box, int turns) {
        AABB result = box;
        for (int turn = 0; turn < turns; turn++) {
            // One turn maps (x, z) to (1 - z, x). Taking each new bound from the opposite old
            // bound keeps min below max. For example, the north fence arm at x 7 to 9 and z 0 to 9
            // pixels becomes x 7 to 16 and z 7 to 9, pointing east. Zero turns return the box
            // unchanged.
            result = new AABB(1.0 - result.maxZ, result.minY, result.minX, 1.0 - result.minZ, result.maxY, result.maxX);
        }
        return result;
    }

    private static AABB box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Scaling by UNIT lets every layout above be written on the 0 to 16 pixel grid.
        return new AABB(minX * UNIT, minY * UNIT, minZ * UNIT, maxX * UNIT, maxY * UNIT, maxZ * UNIT);
    }
}
