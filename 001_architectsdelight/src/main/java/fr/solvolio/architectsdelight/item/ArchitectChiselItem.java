/*
 * An item that, used on a block, asks ArchitecturalBlockStateCycler to change that block's state
 * and spends one point of durability only when a change happens. onItemUseFirst turns the use
 * context into a BlockHitResult for tryUse, which is public and static so a caller that already
 * holds a hit result can use it directly.
 */
package fr.solvolio.architectsdelight.item;

import fr.solvolio.architectsdelight.placement.ArchitecturalBlockStateCycler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public final class ArchitectChiselItem extends Item {
    public ArchitectChiselItem(Item.Properties properties) {
        super(properties);
    }

    // Runs before the block's own use, so doors, gates and chests turn instead of opening.
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // The cycler needs a player, so without one the click is passed on to normal handling.
        if (context.getPlayer() == null) {
            return InteractionResult.PASS;
        }
        BlockHitResult hit = new BlockHitResult(context.getClickLocation(), context.getClickedFace(),
                context.getClickedPos(), context.isInside());
        return tryUse(stack, context.getPlayer(), context.getLevel(), context.getHand(), hit);
    }

    public static InteractionResult tryUse(ItemStack stack, Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // The item check lets tryUse be called with any stack. PASS from either test leaves the
        // click to the block's own handling.
        if (!(stack.getItem() instanceof ArchitectChiselItem)
                || !ArchitecturalBlockStateCycler.cycle(level, hit.getBlockPos(), player)) {
            return InteractionResult.PASS;
        }
        // Reached only after a successful cycle.
        stack.hurtAndBreak(1, player, hand);
        return InteractionResult.SUCCESS;
    }
}
