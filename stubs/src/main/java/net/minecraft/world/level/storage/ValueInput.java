// Stand-in for Minecraft's ValueInput: reads a block entity's saved values back from a CompoundTag through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.jspecify.annotations.Nullable;

public class ValueInput {
    private final CompoundTag tag;
    private final HolderLookup.@Nullable Provider registries;

    public ValueInput(CompoundTag tag) {
        this(tag, null);
    }

    private ValueInput(CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        this.tag = tag;
        this.registries = registries;
    }

    // Host: an input reading the given tag.
    public static ValueInput of(CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        return new ValueInput(tag, registries);
    }

    public HolderLookup.@Nullable Provider lookup() {
        return registries;
    }

    // Empty when the key is missing or its value does not decode.
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.read(key, codec);
    }

    public Optional<String> getString(String key) {
        return tag.getString(key);
    }

    public String getStringOr(String key, String fallback) {
        return tag.getStringOr(key, fallback);
    }

    public Optional<Integer> getInt(String key) {
        return tag.getInt(key);
    }

    public int getIntOr(String key, int fallback) {
        return tag.getIntOr(key, fallback);
    }

    public Optional<Long> getLong(String key) {
        return tag.getLong(key);
    }

    public long getLongOr(String key, long fallback) {
        return tag.getLong(key).orElse(fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return tag.getFloat(key).orElse(fallback);
    }

    public double getDoubleOr(String key, double fallback) {
        return tag.getDouble(key).orElse(fallback);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.getBoolean(key).orElse(fallback);
    }

    public Optional<ValueInput> child(String key) {
        return tag.getCompound(key).map(child -> new ValueInput(child, registries));
    }

    public ValueInput childOrEmpty(String key) {
        return new ValueInput(tag.getCompoundOrEmpty(key), registries);
    }

    public Set<String> keySet() {
        return tag.keySet();
    }
}
