// Stand-in for Minecraft's ItemStackTemplate: an item, a count and components, to make stacks from.
package net.minecraft.world.item;

public final class ItemStackTemplate {
    private final ItemStack stack;

    private ItemStackTemplate(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
        return new ItemStackTemplate(stack.copy());
    }

    public Item item() {
        return stack.getItem();
    }
}
