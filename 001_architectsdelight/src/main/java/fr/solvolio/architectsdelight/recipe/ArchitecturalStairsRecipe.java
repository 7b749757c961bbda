/*
 * Recognises a stair-shaped arrangement of six items in a full 3×3 grid, rising to either the left
 * or the right, and crafts four architectural stairs from it. Both matches and assemble run
 * findAppearance on the same input. The shape check and the appearance lookup in
 * ArchitecturalRecipeSupport therefore decide both whether the recipe applies and what the output
 * looks like.
 */
package fr.solvolio.architectsdelight.recipe;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class ArchitecturalStairsRecipe extends CustomRecipe {
    /**
     * Single shared instance with a private constructor. The unit codecs mean every decoded or
     * network-received recipe resolves to this object, which carries no data of its own.
     */
    public static final ArchitecturalStairsRecipe INSTANCE = new ArchitecturalStairsRecipe();
    public static final MapCodec<ArchitecturalStairsRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ArchitecturalStairsRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ArchitecturalStairsRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private ArchitecturalStairsRecipe() {
    }

    /**
     * Returns null unless the input is exactly 3 wide and 3 high and holds six items, so any other
     * size or count is rejected before a slot is read.
     */
    private static @Nullable Identifier findAppearance(CraftingInput input) {
        if (input.width() != 3 || input.height() != 3 || input.ingredientCount() != 6) {
            return null;
        }

        // Left stair: column 0 is filled on every row, column 1 from the middle row down, and the
        // whole bottom row is filled, giving 1 + 2 + 3 = 6 items.
        boolean leftPattern = filled(input, 0, 0) && empty(input, 1, 0) && empty(input, 2, 0)
                && filled(input, 0, 1) && filled(input, 1, 1) && empty(input, 2, 1)
                && filledRow(input, 2);
        // Mirror image rising to the right. Only the shape is checked here; whether the items
        // agree is left to matchingAppearance.
        boolean rightPattern = empty(input, 0, 0) && empty(input, 1, 0) && filled(input, 2, 0)
                && empty(input, 0, 1) && filled(input, 1, 1) && filled(input, 2, 1)
                && filledRow(input, 2);

        return leftPattern || rightPattern ? ArchitecturalRecipeSupport.matchingAppearance(input) : null;
    }

    private static boolean filled(CraftingInput input, int x, int y) {
        return !input.getItem(x, y).isEmpty();
    }

    private static boolean empty(CraftingInput input, int x, int y) {
        return input.getItem(x, y).isEmpty();
    }

    private static boolean filledRow(CraftingInput input, int y) {
        return filled(input, 0, y) && filled(input, 1, y) && filled(input, 2, y);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findAppearance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Yields four stairs, with the appearance recomputed from the input rather than kept from
        // matches.
        return ArchitecturalRecipeSupport.result(ModContent.ARCHITECTURAL_STAIRS_ITEM.get(), 4, findAppearance(input));
    }

    @Override
    public RecipeSerializer<ArchitecturalStairsRecipe> getSerializer() {
        return SERIALIZER;
    }
}
