// Stand-in for Minecraft's FenceGateBlock: a gate across its facing, lowered when set between walls, opened by hand.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final BooleanProperty IN_WALL = BlockStateProperties.IN_WALL;

    public FenceGateBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(OPEN, false)
                .setValue(POWERED, false).setValue(IN_WALL, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN, POWERED, IN_WALL);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        double top = state.getValue(IN_WALL) ? 13.0 : 16.0;
        Direction facing = state.getValue(FACING);
        return facing == Direction.NORTH || facing == Direction.SOUTH
                ? Block.box(0.0, 0.0, 6.0, 16.0, top, 10.0)
                : Block.box(6.0, 0.0, 0.0, 10.0, top, 16.0);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction facing = context.getHorizontalDirection();
        BlockPos pos = context.getClickedPos();
        boolean inWall = context.getLevel().getBlockState(pos.relative(ShapeBoxes.clockWise(facing))).getBlock() instanceof WallBlock
                || context.getLevel().getBlockState(pos.relative(ShapeBoxes.counterClockWise(facing))).getBlock() instanceof WallBlock;
        // OPEN and POWERED keep their defaults, whereas Minecraft sets both from redstone power at
        // the position.
        return defaultBlockState().setValue(FACING, facing).setValue(IN_WALL, inWall);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The gate only flips OPEN. When opening, Minecraft also turns the gate to face away from
        // a player on its far side, and it plays a sound.
        level.setBlock(pos, state.cycle(OPEN), Block.UPDATE_ALL);
        return InteractionResult.SUCCESS;
    }

    /** True when a fence or wall on the given side of the gate meets it (the gate's sides are across its facing). */
    static boolean connectsSideways(BlockState gate, Direction direction) {
        Direction facing = gate.getValue(FACING);
        return facing != direction && facing != direction.getOpposite();
    }
}
