/*
 * Defines a crafting recipe that hands its shape, matching and output to an
 * ArchitecturalCraftingPattern. MAP_CODEC reads it from data and STREAM_CODEC sends it over the
 * network, and both carry only that pattern. matches and assemble each call findAppearance on the
 * grid; a null appearance means the grid does not match. Placement info is built on first request
 * and cached, while display is rebuilt on every call.
 */
package fr.solvolio.architectsdelight.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;

public final class ArchitecturalShapedRecipe extends CustomRecipe {
    /**
     * The recipe data holds a single "pattern" object, which is passed straight to the
     * constructor.
     */
    public static final MapCodec<ArchitecturalShapedRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ArchitecturalCraftingPattern.CODEC.fieldOf("pattern").forGetter(ArchitecturalShapedRecipe::pattern)
    ).apply(instance, ArchitecturalShapedRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, ArchitecturalShapedRecipe> STREAM_CODEC = StreamCodec.composite(
            ArchitecturalCraftingPattern.STREAM_CODEC, ArchitecturalShapedRecipe::pattern,
            ArchitecturalShapedRecipe::new
    );
    /**
     * Pairs the data codec with the network codec, so a recipe read from data can be rebuilt on
     * the client from the pattern alone.
     */
    public static final RecipeSerializer<ArchitecturalShapedRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    private final ArchitecturalCraftingPattern pattern;
    /**
     * Left null until placementInfo first runs, then reused for the life of the recipe.
     */
    private PlacementInfo placementInfo;

    public ArchitecturalShapedRecipe(ArchitecturalCraftingPattern pattern) {
        this.pattern = pattern;
    }

    public ArchitecturalCraftingPattern pattern() {
        return pattern;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return pattern.findAppearance(input) != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // findAppearance runs again here because no state is kept between matches and assemble.
        return pattern.result(pattern.findAppearance(input));
    }

    @Override
    public boolean isSpecial() {
        return false;
    }

    @Override
    public boolean showNotification() {
        return true;
    }

    @Override
    public String group() {
        return "architectsdelight:architectural_forms";
    }

    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.BUILDING;
    }

    @Override
    public PlacementInfo placementInfo() {
        if (placementInfo == null) {
            // Walks pattern.slots() in order and treats the space key as an empty cell. Every
            // other key becomes an ingredient built from that key's item, so cell positions line
            // up with the pattern grid.
            List<Optional<Ingredient>> ingredients = pattern.slots().stream()
                    .map(key -> key == ' ' ? Optional.<Ingredient>empty() : Optional.of(Ingredient.of(pattern.ingredientItem(key))))
                    .toList();
            placementInfo = PlacementInfo.createFromOptionals(ingredients);
        }
        return placementInfo;
    }

    @Override
    public List<RecipeDisplay> display() {
        // fromNonEmptyStack needs a non-empty stack, so sampleIngredient must return one for every
        // key that is not a space.
        List<SlotDisplay> ingredients = pattern.slots().stream()
                .map(key -> key == ' '
                        ? (SlotDisplay) SlotDisplay.Empty.INSTANCE
                        : new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(pattern.sampleIngredient(key))))
                .toList();
        // Gives the recipe book a single shaped view that uses the pattern's width and height, a
        // sample result and the crafting table as the station.
        return List.of(new ShapedCraftingRecipeDisplay(
                pattern.width(),
                pattern.height(),
                ingredients,
                new SlotDisplay.ItemStackSlotDisplay(ItemStackTemplate.fromNonEmptyStack(pattern.sampleResult())),
                new SlotDisplay.ItemSlotDisplay(Items.CRAFTING_TABLE)
        ));
    }

    @Override
    public RecipeSerializer<ArchitecturalShapedRecipe> getSerializer() {
        return SERIALIZER;
    }
}
