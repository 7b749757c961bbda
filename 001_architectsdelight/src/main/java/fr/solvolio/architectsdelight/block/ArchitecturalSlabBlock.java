/*
 * Slab that keeps vanilla slab placement, waterlogging and merging into a double slab while
 * drawing no model. An ArchitecturalBlockEntity at the position holds the appearance. For a double
 * slab, the same entity may also hold a secondary appearance, and breaking the slab then drops one
 * slab item per appearance instead of vanilla's drop. Scheduled ticks only pass the position to
 * validateVariant, and sound and pick-block are resolved by position.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * Slab with an invisible block model and preserved slab mechanics.
 */
public final class ArchitecturalSlabBlock extends SlabBlock implements EntityBlock, ArchitecturalAppearanceBlock {
    /**
     * The codec needs only Properties, because SlabBlock takes no other constructor argument.
     */
    public static final MapCodec<ArchitecturalSlabBlock> CODEC = simpleCodec(ArchitecturalSlabBlock::new);

    public ArchitecturalSlabBlock(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<ArchitecturalSlabBlock> codec() {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        // Both single and double slab states skip model rendering.
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(final BlockState state, final LevelReader level, final BlockPos pos, final Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        // A double slab is still one block position, so both halves share this single entity,
        // which is why it carries both a primary and a secondary appearance.
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected void tick(
            final BlockState state,
            final ServerLevel level,
            final BlockPos pos,
            final RandomSource random) {
        // Scheduled ticks run no slab logic of their own; they only pass the position to
        // validateVariant.
        ArchitecturalBlock.validateVariant(level, pos);
    }

    @Override
    protected boolean canBeReplaced(final BlockState state, final BlockPlaceContext context) {
        // Keep vanilla's same-slab top/bottom combining behaviour.
        return super.canBeReplaced(state, context);
    }

    @Override
    protected List<ItemStack> getDrops(final BlockState state, final LootParams.Builder params) {
        // Vanilla's loot is computed first and returned unchanged unless all four conditions of
        // the check below hold.
        final List<ItemStack> vanillaDrops = super.getDrops(state, params);
        // If two different double-slab appearances were merged, drop one slab
        // of each appearance.
        if (state.getValue(TYPE) == SlabType.DOUBLE
                && params.getOptionalParameter(LootContextParams.BLOCK_ENTITY)
                        instanceof ArchitecturalBlockEntity entity
                && entity.getSecondaryAppearance() != null
                && !vanillaDrops.isEmpty()) {
            // The primary appearance becomes the first stack and the secondary the second. For
            // example, a double slab with primary A and secondary B drops [slab A, slab B],
            // whatever vanilla's list held. An empty vanilla list, for instance when loot rules
            // yield nothing, suppresses this split drop as well.
            final ItemStack bottom = ModContent.appearanceStack(
                    ModContent.ARCHITECTURAL_SLAB_ITEM.get(), entity.getAppearance());
            final ItemStack top = ModContent.appearanceStack(
                    ModContent.ARCHITECTURAL_SLAB_ITEM.get(), entity.getSecondaryAppearance());
            // List.of returns an immutable two-element list; callers cannot add to it.
            return List.of(bottom, top);
        }
        // Single slabs, double slabs with no secondary appearance, and breaks whose loot context
        // has no such block entity all fall through to here.
        return vanillaDrops;
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }
}
