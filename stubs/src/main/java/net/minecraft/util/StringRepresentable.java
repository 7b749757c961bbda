// Stand-in for Minecraft's StringRepresentable: a value with a serialized name, and the codec of such enums.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        private EnumCodec(E[] values) {
            this.values = values;
        }

        public E byName(String name) {
            for (E value : values) {
                if (value.getSerializedName().equals(name)) {
                    return value;
                }
            }
            return null;
        }

        @Override
        public DataResult<JsonElement> encodeJson(E value) {
            return DataResult.success(new JsonPrimitive(value.getSerializedName()));
        }

        @Override
        public DataResult<E> decodeJson(JsonElement json) {
            // A JSON object or other non-string input makes Gson's getAsString throw here, where
            // Minecraft's enum codec would return an error result.
            E value = byName(json.getAsString());
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name: " + json.getAsString());
        }
    }
}
