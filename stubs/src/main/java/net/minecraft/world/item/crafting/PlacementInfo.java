// Stand-in for Minecraft's PlacementInfo: the ingredients a recipe book places, and which grid slot takes which.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class PlacementInfo {
    public static final PlacementInfo NOT_PLACEABLE = new PlacementInfo(List.of(), List.of(), true);

    private final List<Ingredient> ingredients;
    private final List<Integer> slotsToIngredientIndex;
    private final boolean impossibleToPlace;

    private PlacementInfo(List<Ingredient> ingredients, List<Integer> slotsToIngredientIndex, boolean impossibleToPlace) {
        this.ingredients = ingredients;
        this.slotsToIngredientIndex = slotsToIngredientIndex;
        this.impossibleToPlace = impossibleToPlace;
    }

    public static PlacementInfo create(List<Ingredient> ingredients) {
        return createFromOptionals(ingredients.stream().map(Optional::of).toList());
    }

    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        List<Ingredient> ingredients = new ArrayList<>();
        List<Integer> indices = new ArrayList<>(slots.size());
        for (Optional<Ingredient> slot : slots) {
            if (slot.isPresent()) {
                indices.add(ingredients.size());
                ingredients.add(slot.get());
            } else {
                indices.add(-1);
            }
        }
        return new PlacementInfo(List.copyOf(ingredients), List.copyOf(indices), ingredients.isEmpty());
    }

    public List<Ingredient> ingredients() {
        return ingredients;
    }

    // For each grid slot, the index of its ingredient in ingredients(), or -1 for an empty slot.
    public List<Integer> slotsToIngredientIndex() {
        return slotsToIngredientIndex;
    }

    public boolean isImpossibleToPlace() {
        return impossibleToPlace;
    }
}
