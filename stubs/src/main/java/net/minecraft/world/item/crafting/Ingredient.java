// Stand-in for Minecraft's Ingredient: the items one recipe slot accepts (only handed to PlacementInfo here).
package net.minecraft.world.item.crafting;

import net.minecraft.world.level.ItemLike;

public final class Ingredient {
    public static Ingredient of(ItemLike... items) {
        return new Ingredient();
    }
}
