// Stand-in for Minecraft's WallBlock: a wall with low sides toward neighbouring walls (by block tags), gates and full faces, and a post unless straight.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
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
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A wall whose connected sides are only ever LOW, never TALL, unlike Minecraft, which makes a side
 * TALL when the block above covers it.
 */
public class WallBlock extends Block {
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final EnumProperty<WallSide> NORTH = BlockStateProperties.NORTH_WALL;
    public static final EnumProperty<WallSide> EAST = BlockStateProperties.EAST_WALL;
    public static final EnumProperty<WallSide> SOUTH = BlockStateProperties.SOUTH_WALL;
    public static final EnumProperty<WallSide> WEST = BlockStateProperties.WEST_WALL;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public WallBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(UP, true).setValue(NORTH, WallSide.NONE).setValue(EAST, WallSide.NONE)
                .setValue(SOUTH, WallSide.NONE).setValue(WEST, WallSide.NONE).setValue(WATERLOGGED, false));
    }

    static EnumProperty<WallSide> propertyFor(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> throw new IllegalArgumentException("walls connect horizontally only: " + direction);
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(UP, NORTH, EAST, SOUTH, WEST, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        List<VoxelShape> parts = new ArrayList<>();
        for (Direction direction : ShapeBoxes.HORIZONTAL) {
            WallSide side = state.getValue(propertyFor(direction));
            if (side != WallSide.NONE) {
                parts.add(ShapeBoxes.rotated(direction, 5.0, 0.0, 0.0, 11.0, side == WallSide.TALL ? 16.0 : 14.0, 8.0));
            }
        }
        VoxelShape post = state.getValue(UP) ? Block.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0) : Shapes.empty();
        return Shapes.or(post, parts.toArray(new VoxelShape[0]));
    }

    /**
     * Joins WALLS-tagged blocks, sideways fence gates and any sturdy face; Minecraft also joins
     * iron bars and panes and refuses some sturdy blocks such as leaves.
     */
    private static boolean connectsTo(BlockState neighbour, boolean sturdyFace, Direction direction) {
        Block block = neighbour.getBlock();
        return neighbour.is(BlockTags.WALLS)
                || block instanceof FenceGateBlock && FenceGateBlock.connectsSideways(neighbour, direction)
                || sturdyFace;
    }

    private static BlockState withConnections(BlockState state, BlockGetter level, BlockPos pos) {
        boolean[] connected = new boolean[ShapeBoxes.HORIZONTAL.length];
        for (int index = 0; index < ShapeBoxes.HORIZONTAL.length; index++) {
            Direction direction = ShapeBoxes.HORIZONTAL[index];
            BlockPos neighbourPos = pos.relative(direction);
            BlockState neighbour = level.getBlockState(neighbourPos);
            connected[index] = connectsTo(neighbour, neighbour.isFaceSturdy(level, neighbourPos, direction.getOpposite()), direction);
            state = state.setValue(propertyFor(direction), connected[index] ? WallSide.LOW : WallSide.NONE);
        }
        // The post depends only on straightness here; Minecraft also keeps it for certain blocks
        // above the wall.
        boolean straight = connected[0] && connected[2] && !connected[1] && !connected[3]
                || connected[1] && connected[3] && !connected[0] && !connected[2];
        return state.setValue(UP, !straight);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return withConnections(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
                                     RandomSource random) {
        return directionToNeighbour == Direction.DOWN ? state : withConnections(state, level, pos);
    }
}
