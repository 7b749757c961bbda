// Stand-in for Minecraft's LootParams: the parameters (block entity...) a loot table reads, gathered by its Builder.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

public final class LootParams {
    private LootParams() {
    }

    public static class Builder {
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        /**
         * The level is ignored here, whereas Minecraft's Builder keeps it for the loot context.
         */
        public Builder(ServerLevel level) {
        }

        public <T> Builder withOptionalParameter(ContextKey<T> key, @Nullable T value) {
            params.put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> @Nullable T getOptionalParameter(ContextKey<T> key) {
            return (T) params.get(key);
        }
    }
}
