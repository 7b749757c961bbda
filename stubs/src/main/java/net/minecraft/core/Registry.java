// Stand-in for Minecraft's Registry: values by Identifier and Identifiers by value.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;

public interface Registry<T> extends Iterable<T> {
    T registerMapping(Identifier id, T value);

    T getValue(Identifier id);

    Identifier getKey(T value);

    boolean containsKey(Identifier id);

    Set<Identifier> keySet();

    static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        registry.registerMapping(id, value);
        return value;
    }
}
