/*
 * Custom recipe that turns three architectural blocks of one appearance in a single row into six
 * architectural slabs. matches and assemble each call findAppearance. findAppearance checks the
 * grid shape and leaves the block and appearance check to
 * ArchitecturalRecipeSupport.matchingAppearance.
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

public final class ArchitecturalSlabRecipe extends CustomRecipe {
    /**
     * A single stateless instance backs the unit codecs, so decoding always yields this same
     * object.
     */
    public static final ArchitecturalSlabRecipe INSTANCE = new ArchitecturalSlabRecipe();
    public static final MapCodec<ArchitecturalSlabRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    public static final StreamCodec<RegistryFriendlyByteBuf, ArchitecturalSlabRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final RecipeSerializer<ArchitecturalSlabRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private ArchitecturalSlabRecipe() {
    }

    private static @Nullable Identifier findAppearance(CraftingInput input) {
        // Width 3, height 1 and three items mean every cell is filled, so matchingAppearance only
        // sees full rows. A 3 by 1 input with a gap fails the count check.
        if (input.width() == 3 && input.height() == 1 && input.ingredientCount() == 3) {
            return ArchitecturalRecipeSupport.matchingAppearance(input);
        }
        return null;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findAppearance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // Six slabs are made per craft, the same count as the SLAB pattern.
        return ArchitecturalRecipeSupport.result(
                ModContent.ARCHITECTURAL_SLAB_ITEM.get(),
                6,
                findAppearance(input)
        );
    }

    @Override
    public RecipeSerializer<ArchitecturalSlabRecipe> getSerializer() {
        return SERIALIZER;
    }
}
