// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open menu, moving stacks between them (nothing is sent to a client).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    private static final double MAX_USE_DISTANCE_SQR = 64.0;

    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;

    /**
     * The menu type is dropped, unlike Minecraft's, which keeps it for getType.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /**
     * The data slot is not kept in any list, unlike Minecraft's.
     */
    protected DataSlot addDataSlot(DataSlot dataSlot) {
        return dataSlot;
    }

    protected void addStandardInventorySlots(Container container, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(container, 9 + row * 9 + column, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(container, column, x + column * 18, y + 58));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() == block
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= MAX_USE_DISTANCE_SQR, true);
    }

    public boolean clickMenuButton(Player player, int buttonId) {
        return false;
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    public void broadcastChanges() {
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                if (!held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held) && slot.mayPlace(stack)) {
                    int limit = slot.getMaxStackSize(held);
                    int room = limit - held.getCount();
                    if (room > 0) {
                        int amount = Math.min(room, stack.getCount());
                        stack.shrink(amount);
                        held.grow(amount);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
            Slot slot = slots.get(reverse ? end - 1 - n : start + n);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                slot.setChanged();
                moved = true;
                break;
            }
        }
        return moved;
    }

    protected void clearContainer(Player player, Container container) {
        // The stacks always go back into the inventory, unlike Minecraft's, which drops them when
        // the player is dead or has disconnected.
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.removeItemNoUpdate(i);
            if (!stack.isEmpty()) {
                player.getInventory().placeItemBackInInventory(stack);
            }
        }
    }

    public boolean canTakeItemForPickAll(ItemStack carried, Slot target) {
        return true;
    }

    /**
     * Does nothing, unlike Minecraft's, which gives the player back the stack held on the cursor.
     */
    public void removed(Player player) {
    }
}
