// Stand-in for Minecraft's FenceBlock: a post with arms reaching to neighbouring fences (by block tags), gates and full faces.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false)
                .setValue(WEST, false).setValue(WATERLOGGED, false));
    }

    static BooleanProperty propertyFor(Direction direction) {
        return switch (direction) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> throw new IllegalArgumentException("fences connect horizontally only: " + direction);
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        List<VoxelShape> arms = new ArrayList<>();
        for (Direction direction : ShapeBoxes.HORIZONTAL) {
            if (state.getValue(propertyFor(direction))) arms.add(ShapeBoxes.rotated(direction, 6.0, 0.0, 0.0, 10.0, 16.0, 6.0));
        }
        return Shapes.or(Block.box(6.0, 0.0, 6.0, 10.0, 16.0, 10.0), arms.toArray(new VoxelShape[0]));
    }

    public boolean connectsTo(BlockState neighbour, boolean sturdyFace, Direction direction) {
        Block block = neighbour.getBlock();
        // Here any sturdy face connects. Minecraft also excludes certain blocks, such as leaves,
        // barriers, pumpkins and shulker boxes, even when their face is sturdy.
        return neighbour.is(BlockTags.FENCES) && neighbour.is(BlockTags.WOODEN_FENCES) == defaultBlockState().is(BlockTags.WOODEN_FENCES)
                || block instanceof FenceGateBlock && FenceGateBlock.connectsSideways(neighbour, direction)
                || sturdyFace;
    }

    private BlockState withConnections(BlockState state, BlockGetter level, BlockPos pos) {
        for (Direction direction : ShapeBoxes.HORIZONTAL) {
            BlockPos neighbourPos = pos.relative(direction);
            BlockState neighbour = level.getBlockState(neighbourPos);
            state = state.setValue(propertyFor(direction),
                    connectsTo(neighbour, neighbour.isFaceSturdy(level, neighbourPos, direction.getOpposite()), direction));
        }
        return state;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // WATERLOGGED stays false on placement, whereas Minecraft sets it from the fluid at the
        // clicked position.
        return withConnections(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
                                     RandomSource random) {
        return ShapeBoxes.isHorizontal(directionToNeighbour) ? withConnections(state, level, pos) : state;
    }
}
