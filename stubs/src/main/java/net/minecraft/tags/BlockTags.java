// Stand-in for Minecraft's BlockTags: the block tags the host's blocks and tools read, filled from the data files on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> FENCES = create("fences");
    public static final TagKey<Block> WOODEN_FENCES = create("wooden_fences");
    public static final TagKey<Block> WALLS = create("walls");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");

    private static final Map<TagKey<Block>, Set<Identifier>> MEMBERS = new ConcurrentHashMap<>();

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }

    // Host: the block ids the tag names, merged from every data/<namespace>/tags/block/<path>.json on the class path.
    public static Set<Identifier> members(TagKey<Block> tag) {
        return MEMBERS.computeIfAbsent(tag, key -> {
            Set<Identifier> ids = new HashSet<>();
            String path = "data/" + key.location().getNamespace() + "/tags/block/" + key.location().getPath() + ".json";
            try {
                // Every matching file is merged and a replace flag is never read, unlike
                // Minecraft's tag loading.
                for (URL file : Collections.list(Thread.currentThread().getContextClassLoader().getResources(path))) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        for (JsonElement id : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                            // Entries are read as plain ids: a #tag reference is parsed as an id
                            // and is not expanded, and an object entry throws.
                            ids.add(Identifier.parse(id.getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return ids;
        });
    }
}
