// Stand-in for Minecraft's CraftingBookCategory: the recipe book tab a crafting recipe is shown under.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING,
    MISC
}
