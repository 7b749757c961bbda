// Stand-in for Minecraft's ValueOutput: writes a block entity's saved values into a CompoundTag through codecs.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.jspecify.annotations.Nullable;

public class ValueOutput {
    private final CompoundTag tag;
    private final HolderLookup.@Nullable Provider registries;

    public ValueOutput() {
        this(new CompoundTag());
    }

    public ValueOutput(CompoundTag tag) {
        this(tag, null);
    }

    private ValueOutput(CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        this.tag = tag;
        this.registries = registries;
    }

    // Host: an output writing into the given tag.
    public static ValueOutput of(CompoundTag tag, HolderLookup.@Nullable Provider registries) {
        return new ValueOutput(tag, registries);
    }

    public HolderLookup.@Nullable Provider lookup() {
        return registries;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.store(key, codec, value);
    }

    public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
        if (value != null) {
            tag.store(key, codec, value);
        }
    }

    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public void putLong(String key, long value) {
        tag.putLong(key, value);
    }

    public void putFloat(String key, float value) {
        tag.putFloat(key, value);
    }

    public void putDouble(String key, double value) {
        tag.putDouble(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new ValueOutput(child, registries);
    }

    public void discard(String key) {
        tag.remove(key);
    }

    public boolean isEmpty() {
        return tag.isEmpty();
    }

    // The tag written so far (the same tag, not a copy).
    public CompoundTag buildResult() {
        return tag;
    }
}
