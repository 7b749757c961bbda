/*
 * Lazily resolved registry reference: it is created with only its identifier, bound once to a
 * resolver, then read through get().
 */
package fr.solvolio.architectsdelight.platform;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class RegistryHandle<T> implements Supplier<T> {
    private final Identifier id;
    private Supplier<? extends T> resolver;

    public RegistryHandle(Identifier id) {
        this.id = id;
    }

    public Identifier id() {
        return id;
    }

    /**
     * A second bind throws, so each handle keeps the first resolver it was given; a null resolver
     * is rejected.
     */
    public void bind(Supplier<? extends T> resolver) {
        if (this.resolver != null) {
            throw new IllegalStateException("Registry handle already bound: " + id);
        }
        this.resolver = Objects.requireNonNull(resolver);
    }

    @Override
    public T get() {
        // Calling get() before bind fails, and so does a resolver that yields null.
        if (resolver == null) {
            throw new IllegalStateException("Registry handle not bound yet: " + id);
        }
        return Objects.requireNonNull(resolver.get(), "Missing registry value: " + id);
    }
}
