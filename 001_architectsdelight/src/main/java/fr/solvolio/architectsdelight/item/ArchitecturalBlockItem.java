/*
 * Places architectural blocks whose look comes from an appearance identifier stored on the item
 * stack, and shows that appearance in the tooltip. getPlacementState either merges into an
 * existing architectural slab or picks the main or transparent block and applies the stack's
 * placement variants. place stores the appearance block's place sound in a thread-local, which
 * getPlaceSound reads during the vanilla placement. When two slabs merge, placeBlock then writes
 * both halves' appearances into the block entity, and registerBlocks also maps the transparent
 * block to this item.
 */
package fr.solvolio.architectsdelight.item;

import fr.solvolio.architectsdelight.block.ArchitecturalIronTrapDoorBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.jspecify.annotations.Nullable;

public final class ArchitecturalBlockItem extends BlockItem {
    // Used to keep place sound in getPlaceSound(...)
    private static final ThreadLocal<SoundEvent> PLACE_SOUND = new ThreadLocal<>();

    // Placed instead of the main block when the appearance is transparent
    private final Supplier<? extends Block> transparentBlock;

    /**
     * The transparent supplier is stored without being called; get() is only invoked later, in
     * getPlacementState and registerBlocks.
     */
    public ArchitecturalBlockItem(
            Block block,
            Supplier<? extends Block> transparentBlock,
            Item.Properties properties
    ) {
        super(block, properties);
        this.transparentBlock = transparentBlock;
    }

    /**
     * Returns the state to place, or null to refuse placement. When this item's block and the
     * clicked block are the same slab kind, the clicked slab computes the merged state itself, so
     * appearance choice and variants are skipped. Otherwise the stack's appearance picks the block
     * (a transparent appearance selects transparentBlock) and the stack's variants are applied.
     * Every path ends with canPlace, so a disallowed or colliding state is rejected.
     */
    @Override
    protected @Nullable BlockState getPlacementState(BlockPlaceContext context) {
        BlockState targetState = context.getLevel().getBlockState(context.getClickedPos());

        if (getBlock() instanceof ArchitecturalSlabBlock
                && targetState.getBlock() instanceof ArchitecturalSlabBlock architecturalSlab) {
            BlockState mergedState = architecturalSlab.getStateForPlacement(context);
            return mergedState != null && canPlace(context, mergedState) ? mergedState : null;
        }
        if (getBlock() instanceof ArchitecturalVerticalSlabBlock
                && targetState.getBlock() instanceof ArchitecturalVerticalSlabBlock architecturalSlab) {
            BlockState mergedState = architecturalSlab.getStateForPlacement(context);
            return mergedState != null && canPlace(context, mergedState) ? mergedState : null;
        }

        // A stack without the appearance component falls back to DEFAULT_APPEARANCE before
        // sanitizing, so the transparency check always has an identifier.
        Identifier appearance = ModContent.sanitizeAppearance(
                context.getItemInHand().getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
        Block placementBlock = ModContent.isTransparentAppearance(appearance) ? this.transparentBlock.get() : getBlock();

        BlockState placementState = placementBlock.getStateForPlacement(context);
        // Variants are applied only to a non-null state; a null from the block passes through to
        // the final check and yields null.
        if (placementState != null) {
            placementState = ArchitecturalPlacementVariants.apply(placementState, context.getItemInHand());
        }
        return placementState != null && canPlace(context, placementState) ? placementState : null;
    }

    /**
     * Exposes the protected computation so callers can learn exactly which state a real placement
     * would produce, including merges and the transparent variant, without placing anything.
     */
    public @Nullable BlockState getPreviewPlacementState(BlockPlaceContext context) {
        return getPlacementState(context);
    }

    /**
     * The sound is captured here because getPlaceSound, called from inside super.place, only
     * receives a BlockState, which does not say which appearance the stack has. The finally block
     * clears it even if placement throws, so a later getPlaceSound on this thread falls back to
     * the state's own sound.
     */
    @Override
    public InteractionResult place(BlockPlaceContext context) {
        Identifier appearance = ModContent.sanitizeAppearance(
                context.getItemInHand().getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
        // The sound comes from the appearance block's default state, not from the block actually
        // placed, so a block with a stone appearance sounds like stone.
        PLACE_SOUND.set(BuiltInRegistries.BLOCK.getValue(appearance).defaultBlockState().getSoundType().getPlaceSound());
        try {
            return super.place(context);
        } finally {
            PLACE_SOUND.remove();
        }
    }

    /**
     * Returns the appearance's sound only while place is running on this thread, and the placed
     * state's default sound otherwise.
     */
    @Override
    protected SoundEvent getPlaceSound(BlockState state) {
        SoundEvent placementSound = PLACE_SOUND.get();
        return placementSound == null ? super.getPlaceSound(state) : placementSound;
    }

    /**
     * The existing slab's type and appearance are read before super.placeBlock because that call
     * replaces the state at the clicked position. A merge is recognised only when a single slab
     * that has an architectural block entity becomes a double one, so existingBlockEntity is
     * non-null whenever mergingSlab is true.
     */
    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        BlockState targetState = context.getLevel().getBlockState(context.getClickedPos());
        ArchitecturalBlockEntity existingBlockEntity = context.getLevel().getBlockEntity(context.getClickedPos()) instanceof ArchitecturalBlockEntity blockEntity
                ? blockEntity : null;
        boolean horizontalSlab = getBlock() instanceof ArchitecturalSlabBlock
                && targetState.getBlock() instanceof ArchitecturalSlabBlock
                && targetState.getValue(ArchitecturalSlabBlock.TYPE) != SlabType.DOUBLE
                && state.getValue(ArchitecturalSlabBlock.TYPE) == SlabType.DOUBLE
                && existingBlockEntity != null;
        boolean verticalSlab = getBlock() instanceof ArchitecturalVerticalSlabBlock
                && targetState.getBlock() instanceof ArchitecturalVerticalSlabBlock
                && !targetState.getValue(ArchitecturalVerticalSlabBlock.DOUBLE)
                && state.getValue(ArchitecturalVerticalSlabBlock.DOUBLE)
                && existingBlockEntity != null;
        boolean mergingSlab = horizontalSlab || verticalSlab;
        Identifier existingAppearance = mergingSlab ? existingBlockEntity.getAppearance() : ModContent.DEFAULT_APPEARANCE;
        // existingType only matters for horizontal slabs; the BOTTOM default is never read in the
        // vertical branch.
        SlabType existingType = horizontalSlab ? targetState.getValue(ArchitecturalSlabBlock.TYPE) : SlabType.BOTTOM;

        if (!super.placeBlock(context, state)) {
            return false;
        }

        if (mergingSlab
                && context.getLevel().getBlockEntity(context.getClickedPos()) instanceof ArchitecturalBlockEntity blockEntity) {
            Identifier placedAppearance = ModContent.sanitizeAppearance(
                    context.getItemInHand().getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
            // The existing appearance goes first when it was a bottom slab and second when it was
            // a top slab, so the arguments follow the halves' positions. For example, a top slab
            // of appearance A merged with a stack of appearance B gives (B, A). Vertical slabs
            // always keep the existing half first.
            if (verticalSlab || existingType == SlabType.BOTTOM) {
                blockEntity.setSlabAppearances(existingAppearance, placedAppearance);
            } else {
                blockEntity.setSlabAppearances(placedAppearance, existingAppearance);
            }
        }
        return true;
    }

    /**
     * The transparent block is mapped to this item as well, so block-to-item lookups for a placed
     * transparent variant find this item too.
     */
    @Override
    public void registerBlocks(Map<Block, Item> map, Item item) {
        super.registerBlocks(map, item);
        map.put(this.transparentBlock.get(), item);
    }

    /**
     * Lines are added in a fixed order: the appearance block's name, a mixed-slab note for either
     * slab kind, the placement mode and a rotation hint when the stack supports variants, a
     * redstone note for iron trapdoors, and the raw identifier last.
     */
    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltip,
            TooltipFlag flag
    ) {
        Identifier appearance = ModContent.sanitizeAppearance(
                stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
        Block appearanceBlock = BuiltInRegistries.BLOCK.getValue(appearance);
        tooltip.accept(Component.translatable("tooltip.architectsdelight.appearance", appearanceBlock.getName())
                .withStyle(ChatFormatting.GRAY));
        if (getBlock() instanceof ArchitecturalSlabBlock || getBlock() instanceof ArchitecturalVerticalSlabBlock) {
            tooltip.accept(Component.translatable(getBlock() instanceof ArchitecturalVerticalSlabBlock
                            ? "tooltip.architectsdelight.mixed_vertical_slab" : "tooltip.architectsdelight.mixed_slab")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        if (ArchitecturalPlacementVariants.supports(stack)) {
            tooltip.accept(Component.translatable(
                            "tooltip.architectsdelight.placement_mode",
                            ArchitecturalPlacementVariants.describe(stack))
                    .withStyle(ChatFormatting.AQUA));
            tooltip.accept(Component.translatable("tooltip.architectsdelight.rotate_hint")
                    .withStyle(ChatFormatting.DARK_GRAY));
        }
        if (getBlock() instanceof ArchitecturalIronTrapDoorBlock) {
            tooltip.accept(Component.translatable("tooltip.architectsdelight.redstone_only")
                    .withStyle(ChatFormatting.GOLD));
        }
        // Advanced tooltips show the sanitized identifier, not the raw stored component value.
        if (flag.isAdvanced()) {
            tooltip.accept(Component.literal(appearance.toString()).withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
