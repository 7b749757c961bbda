/*
 * Fence gate that keeps vanilla oak gate mechanics but draws no block model. Each placed gate gets
 * an ArchitecturalBlockEntity, and the sound and the pick-block item are computed from the level
 * and position rather than from the block state alone.
 */
package fr.solvolio.architectsdelight.block;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Fence gate with an invisible block model while preserving vanilla gate
 * behaviour.
 */
public final class ArchitecturalFenceGateBlock extends FenceGateBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    public ArchitecturalFenceGateBlock(final BlockBehaviour.Properties properties) {
        // Passing oak as the wood type fixes the gate's open and close sounds to oak's, whatever
        // material it is shown as.
        super(WoodType.OAK, properties);
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        // INVISIBLE makes the chunk renderer skip this block's model entirely, so anything visible
        // for the gate has to be drawn by other rendering.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(final BlockState state, final LevelReader level, final BlockPos pos, final Entity entity) {
        // The state and the entity are ignored; the result depends only on the level and the
        // position.
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        // Starts from vanilla's pick-block stack for the gate and hands it, with the level and
        // position, to cloneWithAppearance, whose result is returned as is.
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
