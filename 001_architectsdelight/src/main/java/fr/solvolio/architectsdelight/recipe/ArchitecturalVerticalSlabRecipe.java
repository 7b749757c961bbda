/*
 * Turns a single column of three items into six architectural vertical slabs. Unlike the stairs
 * recipe, it checks no per-slot pattern, since the input size and item count alone fix the shape.
 * ArchitecturalRecipeSupport supplies the appearance, which is used both to accept the input and
 * to build the result.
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

public final class ArchitecturalVerticalSlabRecipe extends CustomRecipe {
    /**
     * Stateless singleton shared by both unit codecs, so serialisation writes no fields and
     * decoding yields this instance.
     */
    public static final ArchitecturalVerticalSlabRecipe INSTANCE = new ArchitecturalVerticalSlabRecipe();
    public static final MapCodec<ArchitecturalVerticalSlabRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ArchitecturalVerticalSlabRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ArchitecturalVerticalSlabRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private ArchitecturalVerticalSlabRecipe() {
    }

    private static @Nullable Identifier findAppearance(CraftingInput input) {
        // A 1×3 input holding three items means every slot of the column is filled, as with three
        // blocks stacked vertically. A shorter column, or one with a gap, fails here.
        if (input.width() != 1 || input.height() != 3 || input.ingredientCount() != 3) {
            return null;
        }

        return ArchitecturalRecipeSupport.matchingAppearance(input);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findAppearance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Six slabs per craft, with the appearance taken from re-running the same check on the
        // input.
        return ArchitecturalRecipeSupport.result(ModContent.ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), 6, findAppearance(input));
    }

    @Override
    public RecipeSerializer<ArchitecturalVerticalSlabRecipe> getSerializer() {
        return SERIALIZER;
    }
}
