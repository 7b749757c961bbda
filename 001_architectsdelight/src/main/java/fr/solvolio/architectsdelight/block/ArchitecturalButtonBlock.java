/*
 * Defines a button whose look comes from the shared ArchitecturalBlockEntity instead of a model.
 * It keeps vanilla button behaviour, but renders invisibly so the block entity renderer draws it.
 * Sound type and pick-block items are resolved through the same helpers that ArchitecturalBlock
 * uses.
 */
package fr.solvolio.architectsdelight.block;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class ArchitecturalButtonBlock extends ButtonBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    public ArchitecturalButtonBlock(BlockBehaviour.Properties properties) {
        // BlockSetType.OAK provides the wooden button's sounds and activation rules, and 30 is how
        // many ticks the button stays pressed.
        super(BlockSetType.OAK, 30, properties);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // As with ArchitecturalBlock, the button's model is hidden and the block entity renderer
        // draws it.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This reuses the same block entity type as ArchitecturalBlock, so stored appearance data
        // and rendering work the same way for buttons.
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // The vanilla clone stack is built first, then ArchitecturalBlock's helper copies the
        // stored appearance onto it.
        return ArchitecturalBlock.cloneWithAppearance(super.getCloneItemStack(level, pos, state, includeData), level, pos);
    }
}
