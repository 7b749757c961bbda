/*
 * A wooden trap door that opens and closes like a vanilla oak one but draws no block model. Its
 * block sounds are looked up per position through ArchitecturalMaterialProperties, and it keeps an
 * ArchitecturalBlockEntity. Pick-block passes the vanilla stack through
 * ArchitecturalBlock.cloneWithAppearance, which reads that entity to put its appearance on the
 * item.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/**
 * Wooden trap door with an invisible block model while keeping vanilla
 * opening and sound behaviour.
 */
public final class ArchitecturalTrapDoorBlock extends TrapDoorBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    /**
     * Rebuilds the block from its properties alone, which is enough because the block set is fixed
     * to oak in the constructor.
     */
    public static final MapCodec<ArchitecturalTrapDoorBlock> CODEC = simpleCodec(ArchitecturalTrapDoorBlock::new);

    public ArchitecturalTrapDoorBlock(final BlockBehaviour.Properties properties) {
        // BlockSetType.OAK supplies the open and close sounds and whether a hand can open it; the
        // general SoundType is overridden below.
        super(BlockSetType.OAK, properties);
    }

    @Override
    public MapCodec<ArchitecturalTrapDoorBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        // INVISIBLE makes the world's block mesh draw nothing for this block, whatever its state.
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
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        // The level and position are passed on so the block entity at that spot can be read.
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
