// Stand-in for Minecraft's SpecialModelRenderers: the id mapper from special model type ids to their codecs, and decoding a special model from JSON.
package net.minecraft.client.renderer.special;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class SpecialModelRenderers {
    private static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked<?>>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();

    private SpecialModelRenderers() {
    }

    // Host: what NeoForge's RegisterSpecialModelRendererEvent adds to the mapper.
    public static void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) {
        ID_MAPPER.put(id, codec);
    }

    // Host: decodes a special model object ({"type": id, ...fields}) with the codec the mapper holds for its type.
    public static DataResult<SpecialModelRenderer.Unbaked<?>> decode(JsonObject json) {
        MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec = ID_MAPPER.getValue(Identifier.parse(json.get("type").getAsString()));
        return codec.decode(json).map(unbaked -> unbaked);
    }

    // Host: decodes the special model of an item model file ({"model": {"type": "minecraft:special", "model": {...}}}).
    public static DataResult<SpecialModelRenderer.Unbaked<?>> decodeItemDefinition(JsonElement definition) {
        JsonObject model = definition.getAsJsonObject().getAsJsonObject("model");
        if (!Identifier.parse(model.get("type").getAsString()).equals(Identifier.withDefaultNamespace("special"))) {
            return DataResult.error(() -> "Not a special item model: " + definition);
        }
        return decode(model.getAsJsonObject("model"));
    }
}
