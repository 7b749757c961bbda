// Stand-in for Minecraft's RecipeSerializer: a recipe type's MapCodec (data files) and StreamCodec (network); reads recipe files.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record RecipeSerializer<T extends CustomRecipe>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {

    /**
     * Not part of Minecraft's RecipeSerializer: decodes the object with the codec of the
     * serializer its type field names, and throws on a decode error.
     */
    public static CustomRecipe readRecipe(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        Identifier type = Identifier.parse(object.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
        return serializer.codec().decode(object).getOrThrow();
    }

    // Host: reads data/<ns>/recipe/<path>.json from the class path.
    public static CustomRecipe readRecipe(Identifier id) {
        String path = "data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json";
        try (Reader reader = new InputStreamReader(RecipeSerializer.class.getClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8)) {
            return readRecipe(JsonParser.parseReader(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
