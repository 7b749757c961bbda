// Stand-in for Minecraft's PatchedDataComponentMap: a prototype component map with values set or removed on top.
package net.minecraft.core.component;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jspecify.annotations.Nullable;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Object> added = new LinkedHashMap<>();
    private final Set<DataComponentType<?>> removed = new HashSet<>();

    public PatchedDataComponentMap(DataComponentMap prototype) {
        this.prototype = prototype;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        if (added.containsKey(type)) {
            return (T) added.get(type);
        }
        return removed.contains(type) ? null : prototype.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        T previous = get(type);
        if (value == null) {
            return remove(type);
        }
        added.put(type, value);
        removed.remove(type);
        return previous;
    }

    public <T> @Nullable T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        added.remove(type);
        if (prototype.has(type)) {
            removed.add(type);
        }
        return previous;
    }

    public DataComponentMap prototype() {
        return prototype;
    }

    @Override
    public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
        keys.removeAll(removed);
        keys.addAll(added.keySet());
        return keys;
    }

    public PatchedDataComponentMap copy() {
        PatchedDataComponentMap copy = new PatchedDataComponentMap(prototype);
        copy.added.putAll(added);
        copy.removed.addAll(removed);
        return copy;
    }

    public DataComponentMap toImmutableMap() {
        return DataComponentMap.builder().addAll(this).build();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataComponentMap map) || !keySet().equals(map.keySet())) {
            return false;
        }
        for (DataComponentType<?> type : keySet()) {
            if (!get(type).equals(map.get(type))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (DataComponentType<?> type : keySet()) {
            hash += type.hashCode() ^ get(type).hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        return "{" + keySet().stream().map(type -> type + "=>" + get(type)).reduce((a, b) -> a + ", " + b).orElse("") + "}";
    }
}
