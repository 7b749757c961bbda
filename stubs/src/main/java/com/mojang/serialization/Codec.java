// Stand-in for Mojang's codec library's Codec: turns values into Gson JSON trees and back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    DataResult<JsonElement> encodeJson(A value);

    DataResult<A> decodeJson(JsonElement json);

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

    /**
     * Gson's getAsString and getAsInt also accept the other primitive kind, so the number 5
     * decodes as the string "5" and the string "5" as the int 5, while the library's JsonOps
     * rejects both.
     */
    Codec<String> STRING = primitive("string", JsonElement::getAsString, JsonPrimitive::new);
    Codec<Integer> INT = primitive("int", JsonElement::getAsInt, JsonPrimitive::new);

    private static <A> Codec<A> primitive(String name, Function<JsonElement, A> read, Function<A, JsonElement> write) {
        return of(value -> DataResult.success(write.apply(value)), json -> {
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

    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return of(value -> from.apply(value).flatMap(self::encodeJson), json -> self.decodeJson(json).flatMap(to));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(value -> self.encodeJson(from.apply(value)), json -> self.decodeJson(json).flatMap(to));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this);
    }
}
