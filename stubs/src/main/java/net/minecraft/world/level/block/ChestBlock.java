// Stand-in for Minecraft's ChestBlock: a single or half-double chest facing the player, its block entity and lid openness.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChestBlock extends BaseEntityBlock {
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType;

    public ChestBlock(Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType, SoundEvent openSound,
                      SoundEvent closeSound, BlockBehaviour.Properties properties) {
        super(properties);
        this.blockEntityType = blockEntityType;
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE)
                .setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TYPE, WATERLOGGED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return this.blockEntityType.get().create(pos, state);
    }

    /** The side on which the other half of a double chest lies. */
    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? ShapeBoxes.clockWise(facing) : ShapeBoxes.counterClockWise(facing);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        if (state.getValue(TYPE) == ChestType.SINGLE) {
            return Block.box(1.0, 0.0, 1.0, 15.0, 14.0, 15.0);
        }
        return ShapeBoxes.rotated(getConnectedDirection(state), 1.0, 0.0, 0.0, 15.0, 14.0, 15.0);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The chest is always placed SINGLE with WATERLOGGED left false. Minecraft's chest joins a
        // neighbouring chest with the same facing into a double chest and takes WATERLOGGED from
        // the fluid at the spot.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite()).setValue(TYPE, ChestType.SINGLE);
    }

    public DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combine(BlockState state, Level level, BlockPos pos,
                                                                                         boolean ignoreBlocked) {
        // ignoreBlocked is never read here, so a chest counts the same whether or not it is
        // blocked. Minecraft's ChestBlock uses the flag to decide whether to check for blocking
        // (something above the chest, or a cat on it) before combining.
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return new DoubleBlockCombiner.NeighborCombineResult.None<>();
        }
        if (state.getValue(TYPE) == ChestType.SINGLE) {
            return new DoubleBlockCombiner.NeighborCombineResult.Single<>(chest);
        }
        BlockPos otherPos = pos.relative(getConnectedDirection(state));
        BlockState other = level.getBlockState(otherPos);
        if (other.is(this) && other.getValue(TYPE) != ChestType.SINGLE && other.getValue(TYPE) != state.getValue(TYPE)
                && level.getBlockEntity(otherPos) instanceof ChestBlockEntity otherChest) {
            return state.getValue(TYPE) == ChestType.RIGHT
                    ? new DoubleBlockCombiner.NeighborCombineResult.Double<>(chest, otherChest)
                    : new DoubleBlockCombiner.NeighborCombineResult.Double<>(otherChest, chest);
        }
        return new DoubleBlockCombiner.NeighborCombineResult.Single<>(chest);
    }

    public static DoubleBlockCombiner.Combiner<ChestBlockEntity, LidOpenness> opennessCombiner(ChestBlockEntity lid) {
        return new DoubleBlockCombiner.Combiner<>() {
            @Override
            public LidOpenness acceptDouble(ChestBlockEntity first, ChestBlockEntity second) {
                return partialTicks -> Math.max(first.getOpenNess(partialTicks), second.getOpenNess(partialTicks));
            }

            @Override
            public LidOpenness acceptSingle(ChestBlockEntity single) {
                return single::getOpenNess;
            }

            @Override
            public LidOpenness acceptNone() {
                return lid::getOpenNess;
            }
        };
    }

    /** How far the lid is open (0 shut, 1 open) at a partial tick. */
    @FunctionalInterface
    public interface LidOpenness {
        float get(float partialTicks);
    }
}
