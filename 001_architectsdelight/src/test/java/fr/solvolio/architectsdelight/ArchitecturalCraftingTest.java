/*
 * Reads each shaped architectural recipe by its id and checks that it crafts its own pattern with
 * the listed count and a stone appearance. Each recipe must also reject a taller grid and mixed
 * appearances, keep its pattern through the stream codec and report matching display slots. A few
 * shapes are also checked through a recipe read from a type-only JSON, and stairs also in a
 * mirrored grid.
 */
package fr.solvolio.architectsdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import fr.solvolio.architectsdelight.recipe.ArchitecturalShapedRecipe;
import fr.solvolio.architectsdelight.registry.ModContent;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.display.ShapedCraftingRecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArchitecturalCraftingTest {
    static final Identifier STONE = Identifier.withDefaultNamespace("stone");

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
    }

    /**
     * Maps pattern characters to items; any character not listed, 'I' included, becomes an iron
     * ingot.
     */
    static Item item(char key) {
        return switch (key) {
            case 'B' -> ModContent.ARCHITECTURAL_BLOCK_ITEM.get();
            case 'L' -> ModContent.ARCHITECTURAL_SLAB_ITEM.get();
            case 'D' -> ModContent.ARCHITECTURAL_DOOR_ITEM.get();
            case 'T' -> ModContent.ARCHITECTURAL_TRAPDOOR_ITEM.get();
            case 'S' -> Items.STICK;
            default -> Items.IRON_INGOT;
        };
    }

    static List<ItemStack> grid(List<Character> slots, int w, boolean mirror) {
        List<ItemStack> grid = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            // With mirror set, the column is reversed within its row: for w = 3, index 0 reads the
            // key at 2, index 4 reads 4 and index 5 reads 3.
            char key = slots.get(mirror ? i - i % w + w - 1 - i % w : i);
            grid.add(key == ' ' ? ItemStack.EMPTY : "SI".indexOf(key) >= 0
                    ? new ItemStack(item(key)) : ModContent.appearanceStack(item(key), STONE));
        }
        return grid;
    }

    static void crafts(CustomRecipe recipe, List<ItemStack> grid, int w, int h, Item item, int count) {
        CraftingInput input = CraftingInput.of(w, h, grid);
        // The level is null here, so matching must not need one; the grid string labels a failure.
        assertTrue(recipe.matches(input, null), grid.toString());
        ItemStack out = recipe.assemble(input);
        // Item, count and appearance are compared in one list so that a failure shows all three.
        assertEquals(List.of(item, count, STONE), List.of(out.getItem(), out.getCount(), out.get(ModContent.APPEARANCE.get())));
    }

    @Test
    void everyRecipeFileCraftsItsPattern() {
        for (String c : ("slab6 stairs4 vertical_slab6 door3 trapdoor2 fence3 fence_gate1 wall6 chest1 button1 "
                + "pressure_plate1 carpet3 sign3 iron_door1 iron_trapdoor1").split(" ")) {
            String name = c.substring(0, c.length() - 1);
            // The last character is a single digit, so "slab6" gives the name slab and the count
            // 6.
            int count = c.charAt(c.length() - 1) - '0';
            Item item = BuiltInRegistries.ITEM.getValue(ModContent.id("architectural_" + name));
            ArchitecturalShapedRecipe recipe = (ArchitecturalShapedRecipe) RecipeSerializer.readRecipe(ModContent.id(name));
            assertEquals(name, recipe.pattern().getSerializedName());
            List<Character> slots = recipe.pattern().slots();
            int w = recipe.pattern().width(), h = recipe.pattern().height();
            List<ItemStack> grid = grid(slots, w, false), tall = new ArrayList<>(grid);
            tall.addAll(Collections.nCopies(w, ItemStack.EMPTY));
            // A grid one empty row taller than the pattern must not match.
            assertFalse(recipe.matches(CraftingInput.of(w, h + 1, tall), null), name);
            int last = -1, faced = 0;
            for (int i = 0; i < grid.size(); i++) if (grid.get(i).has(ModContent.APPEARANCE.get())) { last = i; faced++; }
            // With two or more appearance ingredients, giving the last one the default appearance
            // must stop the match, so all appearances have to agree.
            if (faced > 1) {
                List<ItemStack> mixed = new ArrayList<>(grid);
                mixed.set(last, ModContent.appearanceStack(item(slots.get(last)), ModContent.DEFAULT_APPEARANCE));
                assertFalse(recipe.matches(CraftingInput.of(w, h, mixed), null), name);
            }
            List<CustomRecipe> recipes = new ArrayList<>(List.of(recipe));
            // For these four shapes, a recipe built from a JSON holding only the type must craft
            // the same result as the recipe file.
            if (List.of("slab", "stairs", "vertical_slab", "sign").contains(name)) recipes.add(RecipeSerializer.readRecipe(
                    JsonParser.parseString("{\"type\":\"architectsdelight:architectural_" + name + "\"}")));
            for (CustomRecipe r : recipes) {
                crafts(r, grid, w, h, item, count);
                if (name.equals("stairs")) crafts(r, grid(slots, w, true), w, h, item, count);
            }

            var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            ArchitecturalShapedRecipe.STREAM_CODEC.encode(buf, recipe);
            assertEquals(recipe.pattern(), ArchitecturalShapedRecipe.STREAM_CODEC.decode(buf).pattern());

            // The first display is shaped, and each slot shows Empty for a blank or the key's
            // item.
            var display = (ShapedCraftingRecipeDisplay) recipe.display().get(0);
            assertEquals(List.of(w, h), List.of(display.width(), display.height()));
            for (int i = 0; i < slots.size(); i++) {
                SlotDisplay d = display.ingredients().get(i);
                assertEquals(slots.get(i) == ' ' ? SlotDisplay.Empty.INSTANCE : item(slots.get(i)),
                        d instanceof SlotDisplay.ItemStackSlotDisplay s ? s.stack().item() : d);
            }
        }
    }
}
