// Stand-in for Minecraft's ExtraCodecs: only the late-bound id mapper (ids to values and back, filled after start).
package net.minecraft.util;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import org.jspecify.annotations.Nullable;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    public static final class LateBoundIdMapper<I, V> {
        private final BiMap<I, V> idToValue = HashBiMap.create();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            idToValue.put(id, value);
            return this;
        }

        public @Nullable V getValue(I id) {
            return idToValue.get(id);
        }

        public @Nullable I getKey(V value) {
            return idToValue.inverse().get(value);
        }
    }
}
