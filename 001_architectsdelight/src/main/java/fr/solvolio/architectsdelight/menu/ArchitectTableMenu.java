/*
 * Turns a placeable block item into a shaped architectural item whose appearance is the input
 * block's registry key. Placing or changing the input, or pressing a shape button, runs
 * setupResult, which rebuilds the result slot from the current input and the synced shape index.
 * Taking the result uses up one input item and rebuilds the result at once, so the output refills
 * while input remains. On close, the result is thrown away and the input goes back to the player.
 */
package fr.solvolio.architectsdelight.menu;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public final class ArchitectTableMenu extends AbstractContainerMenu {
    private static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 1;
    /**
     * Player slots follow the two table slots: 2 to 28 are the 27 main inventory slots and 29 to
     * 37 the 9 hotbar slots, in the order addStandardInventorySlots adds them;
     * PLAYER_INVENTORY_END is exclusive, as moveItemStackTo expects.
     */
    private static final int PLAYER_INVENTORY_START = 2;
    private static final int PLAYER_INVENTORY_END = 38;
    private final ContainerLevelAccess access;
    /**
     * Holds an ArchitecturalShape ordinal, not the enum. It is registered with addDataSlot so the
     * server's choice reaches the client screen.
     */
    private final DataSlot selectedShape = DataSlot.standalone();
    /**
     * Overriding setChanged sends every change to the input slot through slotsChanged, and so
     * through setupResult, keeping the preview in step with the input.
     */
    private final Container input = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            slotsChanged(this);
        }
    };
    private final ResultContainer result = new ResultContainer();
    private final Slot inputSlot;
    private final Slot resultSlot;

    /**
     * With ContainerLevelAccess.NULL there is no level position, so the clearContainer call in
     * removed never runs for a menu built this way.
     */
    public ArchitectTableMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public ArchitectTableMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(ModContent.ARCHITECT_TABLE_MENU.get(), containerId);
        this.access = access;
        // The selection starts at BLOCK until a shape button is pressed.
        this.selectedShape.set(ArchitecturalShape.BLOCK.ordinal());

        this.inputSlot = addSlot(new Slot(input, INPUT_SLOT, 20, 33) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isValidMaterial(stack);
            }
        });
        this.resultSlot = addSlot(new Slot(result, RESULT_SLOT, 143, 33) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Each take uses up exactly one input item, whatever the output count: if a
                // shape's outputCount is 4, one block gives four pieces. setupResult then refills
                // the result from whatever input is left.
                stack.onCraftedBy(player, stack.getCount());
                inputSlot.remove(1);
                setupResult();
                super.onTake(player, stack);
            }
        });

        addStandardInventorySlots(inventory, 8, 84);
        addDataSlot(selectedShape);
    }

    public int getSelectedShape() {
        return selectedShape.get();
    }

    public ArchitecturalShape getSelectedShapeType() {
        return ArchitecturalShape.byId(selectedShape.get());
    }

    /**
     * The icon count is forced to 1, so icons show no stack number. With no block in the input,
     * the icon uses DEFAULT_APPEARANCE.
     */
    public ItemStack getShapeIcon(ArchitecturalShape shape) {
        var icon = ModContent.appearanceStack(ModContent.itemForShape(shape), inputAppearance());
        icon.setCount(1);
        return icon;
    }

    public boolean hasValidInput() {
        return isValidMaterial(this.inputSlot.getItem());
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModContent.ARCHITECT_TABLE.get());
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // Button ids are shape ordinals. An out-of-range id is refused and leaves the current
        // selection unchanged.
        if (buttonId >= 0 && buttonId < ArchitecturalShape.values().length) {
            selectedShape.set(buttonId);
            setupResult();
            return true;
        }
        return false;
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        setupResult();
    }

    /**
     * If the input is empty or not a valid material, the result is cleared. Otherwise the result
     * is the selected shape, given the input's appearance, with shape.outputCount() items.
     */
    private void setupResult() {
        var source = inputSlot.getItem();
        if (!isValidMaterial(source)) {
            this.resultSlot.set(ItemStack.EMPTY);
            broadcastChanges();
            return;
        }

        var shape = getSelectedShapeType();
        var output = ModContent.appearanceStack(ModContent.itemForShape(shape), inputAppearance());
        output.setCount(shape.outputCount());
        this.resultSlot.set(output);
        broadcastChanges();
    }

    /**
     * Any input that is not a BlockItem, including an empty slot, falls back to
     * ModContent.DEFAULT_APPEARANCE.
     */
    private Identifier inputAppearance() {
        var source = inputSlot.getItem();
        if (source.getItem() instanceof BlockItem blockItem) {
            return BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
        }
        return ModContent.DEFAULT_APPEARANCE;
    }

    /**
     * Refuses shaped blocks themselves, air, and stacks that carry container contents or
     * block-entity data. The output keeps only the block's registry key, so that data would be
     * lost in the conversion.
     */
    public static boolean isValidMaterial(ItemStack stack) {
        if (stack.getItem() instanceof BlockItem blockItem) {
            var block = blockItem.getBlock();
            return !ModContent.isArchitecturalBlock(block)
                    && block != Blocks.AIR
                    && !stack.has(DataComponents.CONTAINER)
                    && !stack.has(DataComponents.BLOCK_ENTITY_DATA);
        }
        return false;
    }

    /**
     * Shift-click routing: the result goes to the player inventory, filling from the end; the
     * input goes back to the inventory; a valid material from the inventory goes to the input
     * slot; any other item moves between the main inventory and the hotbar.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (slotIndex == RESULT_SLOT) {
            // onCraftedBy is called on the whole result stack before it moves, because the move
            // may shrink the stack.
            stack.getItem().onCraftedBy(stack, player);
            if (!moveItemStackTo(stack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, copy);
        } else if (slotIndex == INPUT_SLOT) {
            if (!moveItemStackTo(stack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (isValidMaterial(stack)) {
            if (!moveItemStackTo(stack, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (slotIndex < PLAYER_INVENTORY_START + 27) {
            if (!moveItemStackTo(stack, PLAYER_INVENTORY_START + 27, PLAYER_INVENTORY_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_START + 27, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returning EMPTY when nothing moved stops the caller's shift-click loop.
        if (stack.getCount() == copy.getCount()) {
            return ItemStack.EMPTY;
        }

        // For the result slot this runs the overridden onTake. It uses up one input item and
        // rebuilds the result.
        slot.onTake(player, stack);
        return copy;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack carried, Slot target) {
        // Double-click gathering never pulls from the result slot, because its contents are only a
        // preview computed from the input.
        return target.container != result && super.canTakeItemForPickAll(carried, target);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The previewed result is dropped without being given out. Only the input is returned, and
        // only when the access has a level position.
        result.removeItemNoUpdate(RESULT_SLOT);
        access.execute((level, pos) -> clearContainer(player, input));
    }
}
