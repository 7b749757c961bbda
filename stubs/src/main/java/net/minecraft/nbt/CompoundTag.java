// Stand-in for Minecraft's CompoundTag: named values kept as a Gson JSON object, written and read through codecs.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.Set;

public final class CompoundTag {
    private final JsonObject json;

    public CompoundTag() {
        this(new JsonObject());
    }

    private CompoundTag(JsonObject json) {
        this.json = json;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        json.add(key, codec.encodeJson(value).getOrThrow());
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        JsonElement element = json.get(key);
        return element == null ? Optional.empty() : codec.decodeJson(element).result();
    }

    public void putString(String key, String value) {
        json.addProperty(key, value);
    }

    public void putInt(String key, int value) {
        json.addProperty(key, value);
    }

    public void putLong(String key, long value) {
        json.addProperty(key, value);
    }

    public void putFloat(String key, float value) {
        json.addProperty(key, value);
    }

    public void putDouble(String key, double value) {
        json.addProperty(key, value);
    }

    public void putBoolean(String key, boolean value) {
        json.addProperty(key, value);
    }

    public void put(String key, CompoundTag value) {
        json.add(key, value.json);
    }

    public Optional<String> getString(String key) {
        return primitive(key).filter(JsonPrimitive::isString).map(JsonPrimitive::getAsString);
    }

    public String getStringOr(String key, String fallback) {
        return getString(key).orElse(fallback);
    }

    public Optional<Integer> getInt(String key) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsInt);
    }

    public int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    public Optional<Long> getLong(String key) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsLong);
    }

    public Optional<Float> getFloat(String key) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsFloat);
    }

    public Optional<Double> getDouble(String key) {
        return primitive(key).filter(JsonPrimitive::isNumber).map(JsonPrimitive::getAsDouble);
    }

    public Optional<Boolean> getBoolean(String key) {
        return primitive(key).filter(JsonPrimitive::isBoolean).map(JsonPrimitive::getAsBoolean);
    }

    public Optional<CompoundTag> getCompound(String key) {
        JsonElement element = json.get(key);
        return element != null && element.isJsonObject() ? Optional.of(new CompoundTag(element.getAsJsonObject())) : Optional.empty();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return getCompound(key).orElseGet(CompoundTag::new);
    }

    private Optional<JsonPrimitive> primitive(String key) {
        JsonElement element = json.get(key);
        return element != null && element.isJsonPrimitive() ? Optional.of(element.getAsJsonPrimitive()) : Optional.empty();
    }

    public void remove(String key) {
        json.remove(key);
    }

    public Set<String> keySet() {
        return json.keySet();
    }

    public boolean isEmpty() {
        return json.size() == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && json.equals(tag.json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
