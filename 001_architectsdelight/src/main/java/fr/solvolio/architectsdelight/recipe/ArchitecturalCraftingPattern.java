/*
 * Defines the fixed crafting grids for shaped architectural items and matches a crafting input
 * against them. Each constant stores its rows of key characters, the resulting shape and the
 * output count. findAppearance compares the grid cell by cell and requires every
 * appearance-bearing ingredient to share one appearance; result then turns that appearance into
 * the output stack through ArchitecturalRecipeSupport. slots, sampleIngredient and sampleResult
 * give a display view of the same pattern, using the default appearance.
 */
package fr.solvolio.architectsdelight.recipe;

import com.mojang.serialization.Codec;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.registry.ModContent;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;

import org.jspecify.annotations.Nullable;

public enum ArchitecturalCraftingPattern implements StringRepresentable {
    SLAB("slab", ArchitecturalShape.SLAB, 6, false,
            "BBB"),
    STAIRS("stairs", ArchitecturalShape.STAIRS, 4, true,
            "B  ",
            "BB ",
            "BBB"),
    VERTICAL_SLAB("vertical_slab", ArchitecturalShape.VERTICAL_SLAB, 6, false,
            "B",
            "B",
            "B"),
    DOOR("door", ArchitecturalShape.DOOR, 3, false,
            "BB",
            "BB",
            "BB"),
    TRAPDOOR("trapdoor", ArchitecturalShape.TRAPDOOR, 2, false,
            "BBB",
            "BBB"),
    FENCE("fence", ArchitecturalShape.FENCE, 3, false,
            "BSB",
            "BSB"),
    FENCE_GATE("fence_gate", ArchitecturalShape.FENCE_GATE, 1, false,
            "SBS",
            "SBS"),
    WALL("wall", ArchitecturalShape.WALL, 6, false,
            "LLL",
            "LLL"),
    CHEST("chest", ArchitecturalShape.CHEST, 1, false,
            "BBB",
            "B B",
            "BBB"),
    BUTTON("button", ArchitecturalShape.BUTTON, 1, false,
            "B"),
    PRESSURE_PLATE("pressure_plate", ArchitecturalShape.PRESSURE_PLATE, 1, false,
            "BB"),
    CARPET("carpet", ArchitecturalShape.CARPET, 3, false,
            "LL"),
    SIGN("sign", ArchitecturalShape.SIGN, 3, false,
            "BBB",
            "BBB",
            " S "),
    IRON_DOOR("iron_door", ArchitecturalShape.IRON_DOOR, 1, false,
            "III",
            "IDI",
            "III"),
    IRON_TRAPDOOR("iron_trapdoor", ArchitecturalShape.IRON_TRAPDOOR, 1, false,
            "III",
            "ITI",
            "III");

    public static final Codec<ArchitecturalCraftingPattern> CODEC = StringRepresentable.fromEnum(ArchitecturalCraftingPattern::values);
    /**
     * On the network a pattern is sent as its serialized name in a UTF-8 string, and byName maps
     * the name back to the constant.
     */
    public static final StreamCodec<ByteBuf, ArchitecturalCraftingPattern> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(ArchitecturalCraftingPattern::byName, ArchitecturalCraftingPattern::getSerializedName);
    private final String serializedName;
    private final ArchitecturalShape resultShape;
    private final int outputCount;
    private final boolean mirrored;
    private final List<String> rows;
    private final int width;

    ArchitecturalCraftingPattern(String serializedName, ArchitecturalShape resultShape, int outputCount, boolean mirrored, String... rows) {
        this.serializedName = serializedName;
        this.resultShape = resultShape;
        this.outputCount = outputCount;
        this.mirrored = mirrored;
        this.rows = List.of(rows);
        // Width comes from the first row and every other row must match it, so a ragged pattern
        // fails when the enum class initializes.
        this.width = rows[0].length();
        for (String row : rows) {
            if (row.length() != this.width) {
                throw new IllegalArgumentException("Architectural recipe rows must have an equal width");
            }
        }
    }

    @Override
    public String getSerializedName() {
        return serializedName;
    }

    public int width() {
        return width;
    }

    public int height() {
        return rows.size();
    }

    /**
     * Flattens the grid row by row, so index y * width + x is cell (x, y). For STAIRS the nine
     * entries are B, space, space, B, B, space, B, B, B.
     */
    public List<Character> slots() {
        List<Character> slots = new ArrayList<>(width * height());
        for (String row : rows) {
            for (int x = 0; x < width; x++) {
                slots.add(row.charAt(x));
            }
        }
        return List.copyOf(slots);
    }

    public @Nullable Identifier findAppearance(CraftingInput input) {
        Identifier appearance = match(input, false);
        // The unmirrored pass runs first; the mirrored pass runs only when that fails and the
        // pattern allows mirroring.
        return appearance != null || !mirrored ? appearance : match(input, true);
    }

    private @Nullable Identifier match(CraftingInput input, boolean mirror) {
        // The input must have exactly the pattern's dimensions, so a smaller pattern is never
        // matched inside a larger grid.
        if (input.width() != width || input.height() != height()) {
            return null;
        }

        Identifier appearance = null;
        for (int y = 0; y < height(); y++) {
            for (int x = 0; x < width; x++) {
                // Mirroring reads the pattern from the right. With width 3, input column 0 reads
                // pattern column 2, so the stairs row "B  " is checked as "  B".
                int patternX = mirror ? width - x - 1 : x;
                char key = rows.get(y).charAt(patternX);
                ItemStack stack = input.getItem(x, y);

                // Blank cells must be empty in the input; any item there rejects the match.
                if (key == ' ') {
                    if (!stack.isEmpty()) {
                        return null;
                    }
                    continue;
                }
                if (stack.isEmpty() || !stack.is(ingredientItem(key))) {
                    return null;
                }
                // Sticks and iron ingots only need to be the right item; their components take no
                // part in the appearance check.
                if (!isAppearanceIngredient(key)) {
                    continue;
                }
                Identifier stackAppearance = ModContent.sanitizeAppearance(
                        stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE)
                );
                // The first appearance ingredient sets the appearance, and each later one must
                // equal it, so mixed appearances give null. Every pattern has at least one
                // appearance key, so a non-null result also means the grid matched.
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

    /**
     * Unknown keys, including space, map to air.
     */
    public Item ingredientItem(char key) {
        return switch (key) {
            case 'B' -> ModContent.ARCHITECTURAL_BLOCK_ITEM.get();
            case 'L' -> ModContent.ARCHITECTURAL_SLAB_ITEM.get();
            case 'S' -> Items.STICK;
            case 'D' -> ModContent.ARCHITECTURAL_DOOR_ITEM.get();
            case 'T' -> ModContent.ARCHITECTURAL_TRAPDOOR_ITEM.get();
            case 'I' -> Items.IRON_INGOT;
            default -> Items.AIR;
        };
    }

    /**
     * Gives one display stack per key: appearance-bearing keys get the default appearance, plain
     * items get a single stack, and anything else is empty.
     */
    public ItemStack sampleIngredient(char key) {
        return switch (key) {
            case 'B', 'L', 'D', 'T' -> ModContent.appearanceStack(ingredientItem(key), ModContent.DEFAULT_APPEARANCE);
            case 'S', 'I' -> new ItemStack(ingredientItem(key));
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * A null appearance yields an empty stack, which matches the no-match result of
     * findAppearance.
     */
    public ItemStack result(@Nullable Identifier appearance) {
        return ArchitecturalRecipeSupport.result(ModContent.itemForShape(resultShape), outputCount, appearance);
    }

    public ItemStack sampleResult() {
        return result(ModContent.DEFAULT_APPEARANCE);
    }

    private static boolean isAppearanceIngredient(char key) {
        return key == 'B' || key == 'L' || key == 'D' || key == 'T';
    }

    /**
     * Unrecognised names decode as SLAB instead of failing.
     */
    private static ArchitecturalCraftingPattern byName(String name) {
        for (ArchitecturalCraftingPattern pattern : values()) {
            if (pattern.serializedName.equals(name)) {
                return pattern;
            }
        }
        return SLAB;
    }
}
