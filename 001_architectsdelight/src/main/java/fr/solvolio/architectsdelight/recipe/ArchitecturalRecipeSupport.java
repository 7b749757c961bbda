/*
 * Shared helpers for the architectural custom recipes. One checks that a grid holds only
 * architectural blocks of a single appearance; the other builds the output stack from that
 * appearance.
 */
package fr.solvolio.architectsdelight.recipe;

import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

import org.jspecify.annotations.Nullable;

final class ArchitecturalRecipeSupport {
    private ArchitecturalRecipeSupport() {
    }

    /**
     * Empty slots are skipped and any other item rejects the input. Every block's appearance,
     * after ModContent.sanitizeAppearance, must equal the first one. An input with no items
     * returns null.
     */
    static @Nullable Identifier matchingAppearance(CraftingInput input) {
        Identifier appearance = null;
        for (int slot = 0; slot < input.size(); slot++) {
            ItemStack stack = input.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            if (!stack.is(ModContent.ARCHITECTURAL_BLOCK_ITEM.get())) {
                return null;
            }
            Identifier stackAppearance = ModContent.sanitizeAppearance(
                    stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE)
            );
            if (appearance == null) {
                appearance = stackAppearance;
                continue;
            }
            if (!appearance.equals(stackAppearance)) {
                return null;
            }
        }
        return appearance;
    }

    static ItemStack result(Item item, int count, @Nullable Identifier appearance) {
        // A null appearance means no match, so the result is empty; otherwise the count is set on
        // the appearance stack.
        if (appearance == null) {
            return ItemStack.EMPTY;
        }
        ItemStack result = ModContent.appearanceStack(item, appearance);
        result.setCount(count);
        return result;
    }
}
