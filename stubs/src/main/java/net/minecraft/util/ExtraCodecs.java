// Stand-in for Minecraft's ExtraCodecs: only the late-bound id mapper (ids to values, filled after start).
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public final class ExtraCodecs {
    public static final class LateBoundIdMapper<I, V> {
        private final Map<I, V> idToValue = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            // A null value, or one already under another id, is accepted here; Minecraft's mapper
            // throws for both.
            idToValue.put(id, value);
            return this;
        }

        public @Nullable V getValue(I id) {
            return idToValue.get(id);
        }
    }
}
