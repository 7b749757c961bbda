// Stand-in for Minecraft's ShapedCraftingRecipeDisplay: a shaped grid of slot displays with its result and station.
package net.minecraft.world.item.crafting.display;

import java.util.List;

public record ShapedCraftingRecipeDisplay(
        int width, int height, List<SlotDisplay> ingredients, SlotDisplay result, SlotDisplay craftingStation)
        implements RecipeDisplay {
}
