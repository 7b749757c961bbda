// Stand-in for Mojang's codec library's MapCodec: reads and writes a value as fields of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject map);

    public abstract DataResult<JsonObject> encode(A value, JsonObject prefix);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, java.util.function.BiFunction<A, JsonObject, DataResult<JsonObject>> encoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject map) {
                return decoder.apply(map);
            }

            @Override
            public DataResult<JsonObject> encode(A value, JsonObject prefix) {
                return encoder.apply(value, prefix);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of(map -> DataResult.success(value.get()), (v, prefix) -> DataResult.success(prefix));
    }

    public static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return of(map -> map.has(name)
                        ? codec.decodeJson(map.get(name))
                        : DataResult.error(() -> "No key " + name + " in " + map),
                (value, prefix) -> codec.encodeJson(value).map(json -> {
                    prefix.add(name, json);
                    return prefix;
                }));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of(map -> self.decode(map).map(to), (value, prefix) -> self.encode(from.apply(value), prefix));
    }
}
