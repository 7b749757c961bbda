/*
 * Defines a chest that keeps vanilla chest behaviour and opening sounds but takes its look and
 * sound from an appearance held in its block entity. Each placed chest gets an
 * ArchitecturalChestBlockEntity, its normal model is hidden, sound comes from a position-based
 * lookup, and pick-block copies the stored appearance onto the item as a data component.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalChestBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class ArchitecturalChestBlock extends ChestBlock implements ArchitecturalAppearanceBlock {
    public static final MapCodec<ArchitecturalChestBlock> CODEC = simpleCodec(ArchitecturalChestBlock::new);

    public ArchitecturalChestBlock(BlockBehaviour.Properties properties) {
        // The block entity type is passed as a lambda, so the registry entry is read only when a
        // chest needs it and not while this block is being constructed.
        super(() -> ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get(),
                SoundEvents.CHEST_OPEN, SoundEvents.CHEST_CLOSE, properties);
    }

    @Override
    public MapCodec<ArchitecturalChestBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // INVISIBLE stops the game drawing a block model for the chest.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArchitecturalChestBlockEntity(pos, state);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack stack = super.getCloneItemStack(level, pos, state, includeData);
        // The pattern test is false for a missing or different block entity, and the plain chest
        // stack is then returned with no appearance set.
        if (level.getBlockEntity(pos) instanceof ArchitecturalChestBlockEntity chest) {
            // Copies the chest's current appearance into the item's APPEARANCE component, so the
            // picked item carries the same appearance as the placed chest.
            stack.set(ModContent.APPEARANCE.get(), chest.getAppearance());
        }
        return stack;
    }
}
