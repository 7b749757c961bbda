/*
 * A standing sign that behaves like a vanilla oak sign except in two ways: its sound comes from
 * ArchitecturalMaterialProperties for its position, and its block entity is an
 * ArchitecturalSignBlockEntity. When the block is picked, the appearance held by that entity is
 * copied onto the cloned item.
 */
package fr.solvolio.architectsdelight.block;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalSignBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class ArchitecturalStandingSignBlock extends StandingSignBlock implements ArchitecturalAppearanceBlock {
    public ArchitecturalStandingSignBlock(BlockBehaviour.Properties properties) {
        // Oak is only the wood type handed to the vanilla sign.
        super(WoodType.OAK, properties);
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        // Ignores the state and entity, so every sign at the same position sounds alike.
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArchitecturalSignBlockEntity(pos, state);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        ItemStack stack = super.getCloneItemStack(level, pos, state, includeData);
        // Only the mod's sign entity adds the APPEARANCE component; otherwise the vanilla clone
        // stack is returned unchanged.
        if (level.getBlockEntity(pos) instanceof ArchitecturalSignBlockEntity sign) {
            stack.set(ModContent.APPEARANCE.get(), sign.getAppearance());
        }
        return stack;
    }
}
