/*
 * Iron door that keeps vanilla's two-half door mechanics and the iron block set while drawing no
 * block model. Each half is its own block with its own ArchitecturalBlockEntity. On placement, the
 * item's appearance is copied into the entity of the upper half. This only works after vanilla's
 * setPlacedBy has placed that upper half. Sound and the pick-block item are computed by position,
 * as in the other architectural blocks.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.jspecify.annotations.Nullable;

/**
 * Iron door counterpart of {@link ArchitecturalDoorBlock}.
 */
public final class ArchitecturalIronDoorBlock extends DoorBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    /**
     * The codec rebuilds the block from its Properties alone, because the constructor supplies the
     * iron block set.
     */
    public static final MapCodec<ArchitecturalIronDoorBlock> CODEC = simpleCodec(ArchitecturalIronDoorBlock::new);

    public ArchitecturalIronDoorBlock(final BlockBehaviour.Properties properties) {
        // The iron block set means vanilla will not open the door by hand, only by redstone, and
        // it uses iron door sounds.
        super(BlockSetType.IRON, properties);
    }

    @Override
    public MapCodec<ArchitecturalIronDoorBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        // No model is drawn for either half; the chunk renderer skips these states.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(final BlockState state, final LevelReader level, final BlockPos pos, final Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        // This is called separately for the lower and the upper half, so each half holds a
        // separate entity and appearance.
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(
            final Level level,
            final BlockPos pos,
            final BlockState state,
            final @Nullable LivingEntity placer,
            final ItemStack stack) {
        // This must run first: vanilla's setPlacedBy places the upper half, so before this call
        // there is no entity above to write to.
        super.setPlacedBy(level, pos, state, placer, stack);

        // Reads the appearance component from the placed item and falls back to DEFAULT_APPEARANCE
        // when the stack has none. The value is passed through sanitizeAppearance before it is
        // stored.
        final Identifier appearance = ModContent.sanitizeAppearance(
                stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
        // If the block above is not an ArchitecturalBlockEntity, the appearance write is skipped
        // and placement still completes.
        if (level.getBlockEntity(pos.above()) instanceof ArchitecturalBlockEntity upper) {
            upper.setAppearance(appearance);
        }
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        // Starts from vanilla's pick-block stack for the door and hands it, with the level and
        // position, to cloneWithAppearance.
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
