// Stand-in for Minecraft's StairBlock: stairs facing a direction, bottom or top, straight or turned by their neighbours.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    /**
     * baseState is ignored here. Minecraft's stairs pass several behaviours on to it, such as
     * random ticks and explosion handling.
     */
    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM)
                .setValue(SHAPE, StairsShape.STRAIGHT).setValue(WATERLOGGED, false));
    }

    public static boolean isStairs(BlockState state) {
        return state.getBlock() instanceof StairBlock;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF, SHAPE, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean bottom = state.getValue(HALF) == Half.BOTTOM;
        VoxelShape shape = bottom ? Block.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0) : Block.box(0.0, 8.0, 0.0, 16.0, 16.0, 16.0);
        double stepMinY = bottom ? 8.0 : 0.0;
        double stepMaxY = bottom ? 16.0 : 8.0;
        Direction facing = state.getValue(FACING);
        Direction left = ShapeBoxes.counterClockWise(facing);
        Direction right = ShapeBoxes.clockWise(facing);
        Direction back = facing.getOpposite();
        switch (state.getValue(SHAPE)) {
            case STRAIGHT -> shape = Shapes.or(shape, half(facing, stepMinY, stepMaxY));
            case OUTER_LEFT -> shape = Shapes.or(shape, quarter(facing, left, stepMinY, stepMaxY));
            case OUTER_RIGHT -> shape = Shapes.or(shape, quarter(facing, right, stepMinY, stepMaxY));
            case INNER_LEFT -> shape = Shapes.or(shape, half(facing, stepMinY, stepMaxY), quarter(back, left, stepMinY, stepMaxY));
            case INNER_RIGHT -> shape = Shapes.or(shape, half(facing, stepMinY, stepMaxY), quarter(back, right, stepMinY, stepMaxY));
        }
        return shape;
    }

    private static VoxelShape half(Direction side, double minY, double maxY) {
        return ShapeBoxes.side(side, 8.0, minY, maxY);
    }

    private static VoxelShape quarter(Direction side, Direction other, double minY, double maxY) {
        double minX = side == Direction.EAST || other == Direction.EAST ? 8.0 : 0.0;
        double minZ = side == Direction.SOUTH || other == Direction.SOUTH ? 8.0 : 0.0;
        return Block.box(minX, minY, minZ, minX + 8.0, maxY, minZ + 8.0);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        BlockPos pos = context.getClickedPos();
        boolean bottom = face == Direction.UP || face != Direction.DOWN && context.getClickLocation().y - pos.getY() <= 0.5;
        BlockState state = defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(HALF, bottom ? Half.BOTTOM : Half.TOP);
        return state.setValue(SHAPE, shapeFromNeighbours(state, context.getLevel(), pos));
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
                                     RandomSource random) {
        return ShapeBoxes.isHorizontal(directionToNeighbour)
                ? state.setValue(SHAPE, shapeFromNeighbours(state, level, pos))
                : state;
    }

    /** Outer corner when the stairs in front turn across, inner corner when the stairs behind do, else straight. */
    private static StairsShape shapeFromNeighbours(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        Direction left = ShapeBoxes.counterClockWise(facing);
        BlockState front = level.getBlockState(pos.relative(facing));
        // The corner is taken whenever a crossing stair with the same half lies in front (and
        // likewise behind, below). Minecraft keeps the stairs straight when the block on the
        // turning side is stairs with the same facing and half.
        if (isStairs(front) && front.getValue(HALF) == state.getValue(HALF) && crosses(front.getValue(FACING), facing)) {
            return front.getValue(FACING) == left ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
        }
        BlockState behind = level.getBlockState(pos.relative(facing.getOpposite()));
        if (isStairs(behind) && behind.getValue(HALF) == state.getValue(HALF) && crosses(behind.getValue(FACING), facing)) {
            return behind.getValue(FACING) == left ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
        }
        return StairsShape.STRAIGHT;
    }

    private static boolean crosses(Direction neighbourFacing, Direction facing) {
        return neighbourFacing != facing && neighbourFacing != facing.getOpposite();
    }
}
