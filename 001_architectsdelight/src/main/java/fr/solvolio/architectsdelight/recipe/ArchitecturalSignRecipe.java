/*
 * Custom recipe that makes three architectural signs from six architectural blocks of one
 * appearance above a stick. A single stateless instance serves as the recipe and as the value its
 * codecs carry. matches and assemble both rerun findAppearance on the input, and a null appearance
 * makes assemble return an empty stack.
 */
package fr.solvolio.architectsdelight.recipe;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class ArchitecturalSignRecipe extends CustomRecipe {
    public static final ArchitecturalSignRecipe INSTANCE = new ArchitecturalSignRecipe();
    /**
     * Unit codecs: the recipe carries no data, so encoding writes nothing and decoding returns
     * INSTANCE.
     */
    public static final MapCodec<ArchitecturalSignRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ArchitecturalSignRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ArchitecturalSignRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private ArchitecturalSignRecipe() {
    }

    private static @Nullable Identifier findAppearance(CraftingInput input) {
        // The grid must be exactly 3 by 3 and hold seven items: six blocks plus the stick.
        if (input.width() != 3 || input.height() != 3 || input.ingredientCount() != 7) {
            return null;
        }
        // The bottom row must be empty, stick, empty. Together with the count of seven, this
        // leaves the top two rows full.
        if (!input.getItem(0, 2).isEmpty() || !input.getItem(2, 2).isEmpty() || !input.getItem(1, 2).is(Items.STICK)) {
            return null;
        }

        Identifier appearance = null;
        // Each of the six top cells must be an architectural block, and all must share the same
        // sanitized appearance; a single mismatch returns null.
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 3; x++) {
                ItemStack stack = input.getItem(x, y);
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
        }
        return appearance;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findAppearance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // The count of 3 matches the SIGN entry in ArchitecturalCraftingPattern.
        return ArchitecturalRecipeSupport.result(
                ModContent.ARCHITECTURAL_SIGN_ITEM.get(),
                3,
                findAppearance(input)
        );
    }

    @Override
    public RecipeSerializer<ArchitecturalSignRecipe> getSerializer() {
        return SERIALIZER;
    }
}
