// Stand-in for Minecraft's MappedRegistry: a registry kept as two maps, Identifier to value and value to Identifier.
package net.minecraft.core;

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
    public T registerMapping(Identifier id, T value) {
        // A repeat just overwrites the mapping here. Minecraft's registry throws on a duplicate
        // key or value, or once frozen.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    // Host: runs once before the first lookup.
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

    @Override
    public T getValue(Identifier id) {
        ready();
        T value = byId.get(id);
        // A missing id falls back to the default id's value, or gives null when there is no
        // default.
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
        return byId.keySet();
    }

    @Override
    public Iterator<T> iterator() {
        ready();
        return byId.values().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
