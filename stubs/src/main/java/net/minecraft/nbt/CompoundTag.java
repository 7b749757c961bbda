// Stand-in for Minecraft's CompoundTag: named values kept as a Gson JSON object, written and read through codecs.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;

public final class CompoundTag {
    private final JsonObject json = new JsonObject();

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
