// Stand-in for Minecraft's ModelManager: the block state models (plain ones named after each block), the atlases' sprites and the entity model layers.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.platform.Transparency;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

public final class ModelManager {
    public static final Identifier BLOCK_ATLAS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");

    private final Map<SpriteId, TextureAtlasSprite> sprites = new HashMap<>();
    private final SpriteGetter spriteGetter = this::sprite;
    private final BlockStateModelSet blockStateModelSet =
            new BlockStateModelSet(name -> sprite(new SpriteId(BLOCK_ATLAS, name)));
    private final EntityModelSet entityModelSet = new EntityModelSet();

    public BlockStateModelSet getBlockStateModelSet() {
        return blockStateModelSet;
    }

    public EntityModelSet entityModels() {
        return entityModelSet;
    }

    public SpriteGetter sprites() {
        return spriteGetter;
    }

    private TextureAtlasSprite sprite(SpriteId id) {
        // Any id gets a sprite with no transparency, made on first request, unlike Minecraft,
        // where sprites come from stitched atlases.
        return sprites.computeIfAbsent(id, key -> new TextureAtlasSprite(key.atlasLocation(), key.texture(), Transparency.NONE));
    }
}
