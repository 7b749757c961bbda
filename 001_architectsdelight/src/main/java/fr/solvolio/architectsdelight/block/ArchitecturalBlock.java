/*
 * Defines a full block whose appearance is held by an ArchitecturalBlockEntity rather than by
 * block state. The block renders invisibly, so its look comes from the block entity renderer, and
 * its sound type is taken from the material properties at its position. Two static helpers are
 * shared with other architectural blocks: cloneWithAppearance copies the stored appearance onto a
 * picked item, and validateVariant has the block entity check the block variant. A scheduled tick
 * runs that variant check.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class ArchitecturalBlock extends BaseEntityBlock implements ArchitecturalAppearanceBlock {
    public static final MapCodec<ArchitecturalBlock> CODEC = simpleCodec(ArchitecturalBlock::new);

    public ArchitecturalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<ArchitecturalBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // INVISIBLE leaves the block's own model out of rendering, so what the player sees is
        // drawn by the block entity renderer.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A tick arrives only when one has been scheduled for this position; it then hands the
        // variant check to the block entity.
        validateVariant(level, pos);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return cloneWithAppearance(super.getCloneItemStack(level, pos, state, includeData), level, pos);
    }

    /**
     * Writes the block entity's appearance into the APPEARANCE component of the given stack and
     * returns the same stack. If the position holds no ArchitecturalBlockEntity, for example after
     * the block entity is removed, the stack is returned unchanged.
     */
    public static ItemStack cloneWithAppearance(ItemStack stack, LevelReader level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof ArchitecturalBlockEntity blockEntity) {
            stack.set(ModContent.APPEARANCE.get(), blockEntity.getAppearance());
        }
        return stack;
    }

    /**
     * Does nothing unless the position holds an ArchitecturalBlockEntity;
     * ensureCorrectBlockVariant needs a ServerLevel, so this helper is limited to server code.
     */
    public static void validateVariant(ServerLevel level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof ArchitecturalBlockEntity blockEntity) {
            blockEntity.ensureCorrectBlockVariant(level);
        }
    }
}
