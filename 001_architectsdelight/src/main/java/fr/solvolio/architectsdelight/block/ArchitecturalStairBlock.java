/*
 * Stair that keeps vanilla stair placement and neighbour-driven shaping while drawing no model. It
 * adds a MANUAL state flag that freezes the stair's SHAPE. On every neighbour update, vanilla's
 * updateShape still runs; when MANUAL is true, the shape it computed is then replaced by the shape
 * the state already had. Scheduled ticks only pass the position to validateVariant, and sound and
 * pick-block are resolved by position.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Preserves vanilla stair mechanics while rendering an invisible block model.
 */
public final class ArchitecturalStairBlock extends StairBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    /**
     * The codec rebuilds the block from Properties only, because the base state is fixed in the
     * constructor.
     */
    public static final MapCodec<ArchitecturalStairBlock> CODEC = simpleCodec(ArchitecturalStairBlock::new);
    /**
     * MANUAL starts false, and nothing in this class turns it on; updateShape only carries an
     * existing true forward.
     */
    public static final BooleanProperty MANUAL = BooleanProperty.create("manual");

    public ArchitecturalStairBlock(final BlockBehaviour.Properties properties) {
        // StairBlock requires a base state, and stone is supplied here; the stair's visible
        // material does not come from it, since no model is drawn.
        super(Blocks.STONE.defaultBlockState(), properties);
        // The Block constructor inside super has already called createBlockStateDefinition, so
        // MANUAL exists by now. Here the inherited defaults are kept and MANUAL=false is added.
        this.registerDefaultState(this.defaultBlockState().setValue(MANUAL, false));
    }

    @Override
    public MapCodec<ArchitecturalStairBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        // No stair shape, whether straight, inner or outer, is rendered as a model.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(final BlockState state, final LevelReader level, final BlockPos pos, final Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected void tick(
            final BlockState state,
            final ServerLevel level,
            final BlockPos pos,
            final RandomSource random) {
        // Scheduled ticks only pass the position to validateVariant.
        ArchitecturalBlock.validateVariant(level, pos);
    }

    @Override
    protected BlockState updateShape(
            final BlockState state,
            final LevelReader level,
            final ScheduledTickAccess ticks,
            final BlockPos pos,
            final Direction directionToNeighbour,
            final BlockPos neighbourPos,
            final BlockState neighbourState,
            final RandomSource random) {
        // Vanilla's result is always computed first, so its other effects still apply to manual
        // stairs, such as scheduling a fluid tick when waterlogged. For example, a manual stair
        // shaped OUTER_LEFT beside a straight neighbour keeps OUTER_LEFT even though vanilla would
        // return STRAIGHT.
        final BlockState updated = super.updateShape(
                state,
                level,
                ticks,
                pos,
                directionToNeighbour,
                neighbourPos,
                neighbourState,
                random);
        // A manually-shaped stair keeps its shape instead of adopting the
        // vanilla shape derived from its neighbours.
        return state.getValue(MANUAL)
                ? updated.setValue(SHAPE, state.getValue(SHAPE)).setValue(MANUAL, true)
                : updated;
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds facing, half, shape and waterlogged, and MANUAL goes on top. Removing
        // MANUAL here would make setValue on it fail in the constructor and in updateShape.
        super.createBlockStateDefinition(builder);
        builder.add(MANUAL);
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        // Starts from vanilla's pick-block stack for the stair and hands it, with the level and
        // position, to cloneWithAppearance.
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
