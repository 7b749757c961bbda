// Stand-in for Minecraft's LootTable: reads a block's loot table file from the class path and rolls its drops.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

// Reads what the mod's tables use: item entries, set_count, copy_components from the block entity and
// block_state_property; survives_explosion always holds, as no explosion is simulated.
public final class LootTable {
    private LootTable() {
    }

    // The drops of the block's table data/<ns>/loot_table/blocks/<path>.json; a block without a file drops nothing.
    public static List<ItemStack> dropsFor(BlockState state, LootParams.Builder params) {
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        JsonObject table = read("data/" + blockId.getNamespace() + "/loot_table/blocks/" + blockId.getPath() + ".json");
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement poolElement : table == null ? new JsonArray() : table.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            if (!conditionsHold(pool, state)) {
                continue;
            }
            // Rolls must be a plain integer here; Minecraft also accepts number providers such as
            // uniform ranges.
            for (int roll = 0; roll < pool.get("rolls").getAsInt(); roll++) {
                for (JsonElement element : pool.getAsJsonArray("entries")) {
                    JsonObject entry = element.getAsJsonObject();
                    if (conditionsHold(entry, state)) {
                        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
                        drops.add(applyFunctions(entry, stack, state, params));
                        // Each roll takes the first entry whose conditions hold, whereas Minecraft
                        // picks among all passing entries by weight.
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static @Nullable JsonObject read(String path) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ItemStack applyFunctions(JsonObject entry, ItemStack stack, BlockState state, LootParams.Builder params) {
        for (JsonElement element : array(entry, "functions")) {
            JsonObject function = element.getAsJsonObject();
            if (!conditionsHold(function, state)) {
                continue;
            }
            switch (function.get("function").getAsString()) {
                // The count must be a constant integer here, unlike Minecraft, which also accepts
                // number providers.
                case "minecraft:set_count" -> stack.setCount(function.get("count").getAsInt());
                case "minecraft:copy_components" -> {
                    BlockEntity blockEntity = params.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
                    if (blockEntity != null) {
                        DataComponentMap components = blockEntity.collectComponents();
                        for (JsonElement id : function.getAsJsonArray("include")) {
                            copyComponent(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id.getAsString())), components, stack);
                        }
                    }
                }
                // Any other function type leaves the stack unchanged here instead of being
                // applied.
                default -> {
                }
            }
        }
        return stack;
    }

    private static <T> void copyComponent(DataComponentType<T> type, DataComponentMap from, ItemStack to) {
        T value = from.get(type);
        if (value != null) {
            to.set(type, value);
        }
    }

    private static boolean conditionsHold(JsonObject owner, BlockState state) {
        for (JsonElement element : array(owner, "conditions")) {
            JsonObject condition = element.getAsJsonObject();
            // Conditions other than block_state_property always pass here, whereas Minecraft
            // evaluates each of them.
            if (condition.get("condition").getAsString().equals("minecraft:block_state_property")
                    && !blockStateMatches(condition, state)) {
                return false;
            }
        }
        return true;
    }

    private static boolean blockStateMatches(JsonObject condition, BlockState state) {
        if (!Identifier.parse(condition.get("block").getAsString()).equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()))) {
            return false;
        }
        // Property values are compared as exact names; the min and max range form Minecraft also
        // accepts is not read.
        for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
            if (!hasPropertyValue(state, wanted.getKey(), wanted.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasPropertyValue(BlockState state, String propertyName, String valueName) {
        for (Property<?> property : state.getProperties()) {
            if (property.getName().equals(propertyName)) {
                return valueName(state, property).equals(valueName);
            }
        }
        return false;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    private static JsonArray array(JsonObject owner, String key) {
        return owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
    }
}
