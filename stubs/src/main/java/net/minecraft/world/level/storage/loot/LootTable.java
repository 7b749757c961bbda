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
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootTable {
    private static final Map<Identifier, Optional<LootTable>> CACHE = new ConcurrentHashMap<>();

    private final JsonObject json;

    private LootTable(JsonObject json) {
        this.json = json;
    }

    public static List<ItemStack> dropsFor(BlockState state, LootParams.Builder params) {
        return dropsFor(state, params.withParameter(LootContextParams.BLOCK_STATE, state).create());
    }

    // The drops of the block's table data/<ns>/loot_table/blocks/<path>.json; a block without a file drops nothing.
    public static List<ItemStack> dropsFor(BlockState state, LootParams params) {
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        Identifier tableId = Identifier.fromNamespaceAndPath(blockId.getNamespace(), "blocks/" + blockId.getPath());
        return byId(tableId).map(table -> table.getRandomItems(state, params)).orElse(List.of());
    }

    public static Optional<LootTable> byId(Identifier id) {
        return CACHE.computeIfAbsent(id, LootTable::read);
    }

    private static Optional<LootTable> read(Identifier id) {
        String path = "data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = LootTable.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return Optional.of(new LootTable(JsonParser.parseReader(reader).getAsJsonObject()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<ItemStack> getRandomItems(BlockState state, LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement poolElement : array(json, "pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            if (!conditionsHold(pool, state, params)) {
                continue;
            }
            int rolls = number(pool.get("rolls"));
            for (int roll = 0; roll < rolls; roll++) {
                for (ItemStack stack : rollEntries(array(pool, "entries"), state, params)) {
                    stack = applyFunctions(json, applyFunctions(pool, stack, state, params), state, params);
                    if (!stack.isEmpty()) {
                        drops.add(stack);
                    }
                }
            }
        }
        return drops;
    }

    private static List<ItemStack> rollEntries(JsonArray entries, BlockState state, LootParams params) {
        List<JsonObject> passing = new ArrayList<>();
        int totalWeight = 0;
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (conditionsHold(entry, state, params)) {
                passing.add(entry);
                totalWeight += entry.has("weight") ? entry.get("weight").getAsInt() : 1;
            }
        }
        if (passing.isEmpty()) {
            return List.of();
        }
        JsonObject chosen = passing.get(0);
        if (passing.size() > 1) {
            int pick = ThreadLocalRandom.current().nextInt(totalWeight);
            for (JsonObject entry : passing) {
                pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                if (pick < 0) {
                    chosen = entry;
                    break;
                }
            }
        }
        String type = chosen.get("type").getAsString();
        switch (type) {
            case "minecraft:item": {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(chosen.get("name").getAsString())));
                return List.of(applyFunctions(chosen, stack, state, params));
            }
            case "minecraft:empty":
                return List.of();
            default:
                throw new UnsupportedOperationException("Loot entry type " + type);
        }
    }

    private static ItemStack applyFunctions(JsonObject owner, ItemStack stack, BlockState state, LootParams params) {
        for (JsonElement element : array(owner, "functions")) {
            JsonObject function = element.getAsJsonObject();
            if (!stack.isEmpty() && conditionsHold(function, state, params)) {
                stack = applyFunction(function, stack, params);
            }
        }
        return stack;
    }

    private static ItemStack applyFunction(JsonObject function, ItemStack stack, LootParams params) {
        String name = function.get("function").getAsString();
        switch (name) {
            case "minecraft:set_count": {
                int count = number(function.get("count"));
                boolean add = function.has("add") && function.get("add").getAsBoolean();
                stack.setCount(add ? stack.getCount() + count : count);
                return stack;
            }
            case "minecraft:copy_components": {
                String source = function.get("source").getAsString();
                if (!source.equals("block_entity")) {
                    throw new UnsupportedOperationException("copy_components source " + source);
                }
                BlockEntity blockEntity = params.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
                if (blockEntity == null) {
                    return stack;
                }
                DataComponentMap components = blockEntity.collectComponents();
                for (JsonElement id : array(function, "include")) {
                    copyComponent(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id.getAsString())), components, stack);
                }
                return stack;
            }
            default:
                throw new UnsupportedOperationException("Loot function " + name);
        }
    }

    private static <T> void copyComponent(DataComponentType<T> type, DataComponentMap from, ItemStack to) {
        T value = from.get(type);
        if (value != null) {
            to.set(type, value);
        }
    }

    private static boolean conditionsHold(JsonObject owner, BlockState state, LootParams params) {
        for (JsonElement element : array(owner, "conditions")) {
            if (!conditionHolds(element.getAsJsonObject(), state, params)) {
                return false;
            }
        }
        return true;
    }

    private static boolean conditionHolds(JsonObject condition, BlockState state, LootParams params) {
        String name = condition.get("condition").getAsString();
        switch (name) {
            case "minecraft:survives_explosion": {
                Float radius = params.getOptionalParameter(LootContextParams.EXPLOSION_RADIUS);
                return radius == null || ThreadLocalRandom.current().nextFloat() <= 1.0F / radius;
            }
            case "minecraft:block_state_property": {
                Identifier block = Identifier.parse(condition.get("block").getAsString());
                if (!block.equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()))) {
                    return false;
                }
                if (!condition.has("properties")) {
                    return true;
                }
                for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                    if (!wanted.getValue().isJsonPrimitive()) {
                        throw new UnsupportedOperationException("block_state_property range for " + wanted.getKey());
                    }
                    if (!hasPropertyValue(state, wanted.getKey(), wanted.getValue().getAsString())) {
                        return false;
                    }
                }
                return true;
            }
            default:
                throw new UnsupportedOperationException("Loot condition " + name);
        }
    }

    private static boolean hasPropertyValue(BlockState state, String propertyName, String valueName) {
        for (Property<?> property : state.getProperties()) {
            if (property.getName().equals(propertyName)) {
                Object value = valueOf(state, property);
                String name = value instanceof StringRepresentable representable
                        ? representable.getSerializedName()
                        : String.valueOf(value);
                return name.equals(valueName);
            }
        }
        return false;
    }

    private static <T extends Comparable<T>> T valueOf(BlockState state, Property<T> property) {
        return state.getValue(property);
    }

    private static int number(JsonElement element) {
        if (element.isJsonPrimitive()) {
            return (int) element.getAsFloat();
        }
        JsonObject provider = element.getAsJsonObject();
        String type = provider.has("type") ? provider.get("type").getAsString() : "minecraft:uniform";
        switch (type) {
            case "minecraft:constant":
                return (int) provider.get("value").getAsFloat();
            case "minecraft:uniform": {
                int min = (int) provider.get("min").getAsFloat();
                int max = (int) provider.get("max").getAsFloat();
                return min + ThreadLocalRandom.current().nextInt(max - min + 1);
            }
            default:
                throw new UnsupportedOperationException("Number provider " + type);
        }
    }

    private static JsonArray array(JsonObject owner, String key) {
        return owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray();
    }
}
