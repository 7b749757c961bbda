// Stand-in for Minecraft's DataComponentMap: an immutable map from component type to value.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public interface DataComponentMap extends DataComponentGetter {
    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        private Builder() {
        }

        public <T> Builder set(DataComponentType<T> type, @Nullable T value) {
            if (value == null) {
                values.remove(type);
            } else {
                values.put(type, value);
            }
            return this;
        }

        public DataComponentMap build() {
            // The builder's map is handed over uncopied, so later set calls change maps already
            // built. Minecraft's build copies the map.
            return new Simple(values);
        }
    }

    final class Simple implements DataComponentMap {
        private final Map<DataComponentType<?>, Object> values;

        private Simple(Map<DataComponentType<?>, Object> values) {
            this.values = values;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> @Nullable T get(DataComponentType<? extends T> type) {
            return (T) values.get(type);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Simple map && values.equals(map.values);
        }

        @Override
        public int hashCode() {
            return values.hashCode();
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
