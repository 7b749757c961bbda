// Stand-in for Minecraft's MappedRegistry: a registry kept as two maps, Identifier to value and value to Identifier.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private Runnable beforeFirstRead;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public T registerMapping(Identifier id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.identifier());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.identifier() + ": " + id + " and " + byValue.get(value));
        }
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    // Host: runs once before the first lookup (BuiltInRegistries uses it to load the vanilla content classes).
    public void runBeforeFirstRead(Runnable action) {
        this.beforeFirstRead = action;
    }

    private void ready() {
        Runnable action = beforeFirstRead;
        if (action != null) {
            beforeFirstRead = null;
            action.run();
        }
    }

    public Identifier getDefaultKey() {
        return defaultId;
    }

    @Override
    public T getValue(Identifier id) {
        ready();
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    @Override
    public Identifier getKey(T value) {
        ready();
        Identifier id = byValue.get(value);
        return id != null ? id : defaultId;
    }

    @Override
    public boolean containsKey(Identifier id) {
        ready();
        return byId.containsKey(id);
    }

    @Override
    public Set<Identifier> keySet() {
        ready();
        return Collections.unmodifiableSet(byId.keySet());
    }

    public Set<Map.Entry<Identifier, T>> entrySet() {
        ready();
        return Collections.unmodifiableMap(byId).entrySet();
    }

    public int size() {
        ready();
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        ready();
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
