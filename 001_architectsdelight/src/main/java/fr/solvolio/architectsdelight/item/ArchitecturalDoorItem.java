/*
 * Gives two-block-tall doors a placement sound and tooltip taken from an appearance block id
 * stored on the item stack. place reads and sanitizes that id and stores the appearance block's
 * place sound in a thread-local. It then runs the parent placement, whose sound lookup reaches
 * getPlaceSound here, and clears the thread-local afterwards. appendHoverText resolves the same id
 * to show the appearance name, a redstone-only note for the iron door block, and the raw id in
 * advanced tooltips.
 */
package fr.solvolio.architectsdelight.item;

import fr.solvolio.architectsdelight.block.ArchitecturalIronDoorBlock;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ArchitecturalDoorItem extends DoubleHighBlockItem {
    // Used to keep place sound in getPlaceSound(...).
    private static final ThreadLocal<SoundEvent> PLACE_SOUND = new ThreadLocal<>();

    public ArchitecturalDoorItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        // A stack without the component falls back to DEFAULT_APPEARANCE before sanitizing.
        Identifier appearance = ModContent.sanitizeAppearance(
                context.getItemInHand().getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE));
        PLACE_SOUND.set(BuiltInRegistries.BLOCK.getValue(appearance).defaultBlockState().getSoundType().getPlaceSound());
        try {
            return super.place(context);
        } finally {
            // Clearing in finally keeps a failed or thrown placement from leaving the sound set
            // for later calls on this thread.
            PLACE_SOUND.remove();
        }
    }

    @Override
    protected SoundEvent getPlaceSound(BlockState state) {
        SoundEvent placementSound = PLACE_SOUND.get();
        // Null outside place, so any other caller gets the door's own sound.
        return placementSound == null ? super.getPlaceSound(state) : placementSound;
    }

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
        if (getBlock() instanceof ArchitecturalIronDoorBlock) {
            tooltip.accept(Component.translatable("tooltip.architectsdelight.redstone_only")
                    .withStyle(ChatFormatting.GOLD));
        }
        // Only advanced tooltips show the raw appearance id.
        if (flag.isAdvanced()) {
            tooltip.accept(Component.literal(appearance.toString()).withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
