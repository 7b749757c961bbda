// Stand-in for Minecraft's Registry: values by Identifier and Identifiers by value.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T registerMapping(Identifier id, T value);

    T getValue(Identifier id);

    Identifier getKey(T value);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    default Optional<T> getOptional(Identifier id) {
        return containsKey(id) ? Optional.of(getValue(id)) : Optional.empty();
    }

    default Optional<ResourceKey<T>> getResourceKey(T value) {
        Identifier id = getKey(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key(), id));
    }

    default boolean containsValue(T value) {
        Identifier id = getKey(value);
        return id != null && containsKey(id) && getValue(id) == value;
    }

    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        registry.registerMapping(id, value);
        return value;
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, Identifier.parse(id), value);
    }
}
