// Stand-in for Mojang's codec library's Codec: turns values into Gson JSON trees and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<JsonElement> encodeJson(A value);

    DataResult<A> decodeJson(JsonElement json);

    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        return encodeJson(value);
    }

    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        return decodeJson(json);
    }

    static <A> Codec<A> of(Function<A, DataResult<JsonElement>> encoder, Function<JsonElement, DataResult<A>> decoder) {
        return new Codec<>() {
            @Override
            public DataResult<JsonElement> encodeJson(A value) {
                return encoder.apply(value);
            }

            @Override
            public DataResult<A> decodeJson(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    Codec<String> STRING = primitive("string", JsonElement::getAsString, JsonPrimitive::new);
    Codec<Integer> INT = primitive("int", JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Long> LONG = primitive("long", JsonElement::getAsLong, JsonPrimitive::new);
    Codec<Float> FLOAT = primitive("float", JsonElement::getAsFloat, JsonPrimitive::new);
    Codec<Double> DOUBLE = primitive("double", JsonElement::getAsDouble, JsonPrimitive::new);
    Codec<Boolean> BOOL = primitive("bool", JsonElement::getAsBoolean, JsonPrimitive::new);

    private static <A> Codec<A> primitive(String name, Function<JsonElement, A> read, Function<A, JsonElement> write) {
        return of(value -> DataResult.success(write.apply(value)), json -> {
            if (json == null || !json.isJsonPrimitive()) {
                return DataResult.error(() -> "Not a " + name + ": " + json);
            }
            try {
                return DataResult.success(read.apply(json));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Not a " + name + ": " + json);
            }
        });
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = value -> value >= min && value <= max
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
        return INT.flatXmap(check, check);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(value -> self.encodeJson(from.apply(value)), json -> self.decodeJson(json).map(to));
    }

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return of(value -> from.apply(value).flatMap(self::encodeJson), json -> self.decodeJson(json).flatMap(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(value -> self.encodeJson(from.apply(value)), json -> self.decodeJson(json).flatMap(to));
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return of(values -> {
            JsonArray array = new JsonArray();
            for (A value : values) {
                DataResult<JsonElement> element = self.encodeJson(value);
                if (element.isError()) {
                    return element;
                }
                array.add(element.getOrThrow());
            }
            return DataResult.success(array);
        }, json -> {
            if (json == null || !json.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + json);
            }
            List<A> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> value = self.decodeJson(element);
                if (value.isError()) {
                    return DataResult.error(() -> value.error().orElseThrow());
                }
                values.add(value.getOrThrow());
            }
            return DataResult.success(List.copyOf(values));
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::of);
    }
}
