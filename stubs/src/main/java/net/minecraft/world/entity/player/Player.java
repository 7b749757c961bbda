// Stand-in for Minecraft's Player: an inventory, the open menu, mining speed, and (host) the game's use of the held item on a block.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public class Player extends LivingEntity {
    // Host: the loader's hook asked first when an item is used on a block: NeoForge's Item.onItemUseFirst, or the one the Fabric start sets.
    public static UseFirst useBlockFirst = (player, hand, hit) -> player.getItemInHand(hand).isEmpty() ? InteractionResult.PASS
            : player.getItemInHand(hand).getItem().onItemUseFirst(player.getItemInHand(hand), new UseOnContext(player, hand, hit));

    public interface UseFirst {
        InteractionResult use(Player player, InteractionHand hand, BlockHitResult hit);
    }

    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(level);
        this.inventoryMenu = new InventoryMenu(inventory);
        this.containerMenu = inventoryMenu;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getOffhandItem();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setSelectedItem(stack);
        } else {
            inventory.setOffhandItem(stack);
        }
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    /**
     * Only the held item's speed is used, unlike Minecraft's, which also applies efficiency,
     * haste, mining fatigue, and the underwater and off-ground slowdowns.
     */
    public float getDestroySpeed(BlockState state) {
        return inventory.getSelectedItem().getDestroySpeed(state);
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || inventory.getSelectedItem().isCorrectToolForDrops(state);
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /**
     * Drops nothing, unlike Minecraft's, which throws the stack into the world as an item entity
     * and returns that entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
    }

    // Host: the game's use of the item in a hand on a block, in the game's order.
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        Level level = level();
        ItemStack stack = getItemInHand(hand);
        InteractionResult first = useBlockFirst.use(this, hand, hit);
        if (!(first instanceof InteractionResult.Pass)) {
            return first;
        }
        boolean skipBlock = isSecondaryUseActive() && (!getMainHandItem().isEmpty() || !getOffhandItem().isEmpty());
        if (!skipBlock) {
            BlockState state = level.getBlockState(hit.getBlockPos());
            InteractionResult result = state.useItemOn(stack, level, this, hand, hit);
            if (result.consumesAction()) {
                return result;
            }
            if (result instanceof InteractionResult.TryEmptyHandInteraction && hand == InteractionHand.MAIN_HAND) {
                InteractionResult emptyHand = state.useWithoutItem(level, this, hit);
                if (emptyHand.consumesAction()) {
                    return emptyHand;
                }
            }
        }
        // No spectator rule, item cooldown or creative-mode count restoring applies here, unlike
        // the game's own order.
        if (stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        return stack.useOn(new UseOnContext(this, hand, hit));
    }
}
