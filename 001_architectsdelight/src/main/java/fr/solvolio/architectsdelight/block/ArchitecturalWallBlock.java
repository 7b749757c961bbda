/*
 * A wall that draws no block model, takes its sound per position from
 * ArchitecturalMaterialProperties and keeps an ArchitecturalBlockEntity. An extra MANUAL state
 * property switches off the vanilla updates that follow neighbour changes. A wall with MANUAL set
 * therefore keeps the connection and post values it was given until something sets its state
 * directly. Pick-block copies the block entity's appearance onto the item through
 * ArchitecturalBlock.cloneWithAppearance.
 */
package fr.solvolio.architectsdelight.block;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;

public final class ArchitecturalWallBlock extends WallBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    /**
     * Defaults to false; while it is true, updateShape returns the state untouched except for
     * scheduling water.
     */
    public static final BooleanProperty MANUAL = BooleanProperty.create("manual");

    public ArchitecturalWallBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // The state definition already includes MANUAL, but WallBlock's default state does not
        // choose its value, so it is fixed to false here.
        this.registerDefaultState(this.defaultBlockState().setValue(MANUAL, false));
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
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
    protected BlockState updateShape(
            final BlockState state,
            final LevelReader level,
            final ScheduledTickAccess ticks,
            final BlockPos pos,
            final Direction directionToNeighbour,
            final BlockPos neighbourPos,
            final BlockState neighbourState,
            final RandomSource random) {
        // Walls without MANUAL follow vanilla, which recomputes the connection on this side from
        // the neighbour.
        if (!state.getValue(MANUAL)) {
            return super.updateShape(
                    state,
                    level,
                    ticks,
                    pos,
                    directionToNeighbour,
                    neighbourPos,
                    neighbourState,
                    random);
        }
        // Manual walls keep their connections; only the water tick is kept.
        if (state.getValue(BlockStateProperties.WATERLOGGED)) {
            // The vanilla updateShape that would schedule this is skipped for manual walls, so
            // without it the water held in a waterlogged manual wall would not react to neighbour
            // changes.
            ticks.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }
        return state;
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // The vanilla wall properties are added first, then MANUAL beside them.
        super.createBlockStateDefinition(builder);
        builder.add(MANUAL);
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        // The level and position let cloneWithAppearance read the block entity here.
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
