// Stand-in for Minecraft's BlockStateModelSet: each block state's plain model, one part with a quad per face carrying the block's sprite (corners not modelled).
package net.minecraft.client.renderer.block;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public final class BlockStateModelSet {
    private final Map<BlockState, BlockStateModel> models = new HashMap<>();
    private final java.util.function.Function<Identifier, TextureAtlasSprite> blockSprites;

    public BlockStateModelSet(java.util.function.Function<Identifier, TextureAtlasSprite> blockSprites) {
        this.blockSprites = blockSprites;
    }

    public BlockStateModel get(BlockState state) {
        return models.computeIfAbsent(state, this::plainModel);
    }

    private BlockStateModel plainModel(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        TextureAtlasSprite sprite = blockSprites.apply(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()));
        Material.Baked material = new Material.Baked(sprite, false);
        BakedQuad.MaterialInfo info = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, true, 0);
        Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.values()) {
            Vector3f corner = new Vector3f();
            faces.put(direction, List.of(new BakedQuad(corner, corner, corner, corner, 0, 0, 0, 0, direction, info)));
        }
        return new PlainModel(new PlainPart(Map.copyOf(faces)), material);
    }

    private record PlainPart(Map<Direction, List<BakedQuad>> faces) implements BlockStateModelPart {
        @Override
        public List<BakedQuad> getQuads(@Nullable Direction direction) {
            return direction == null ? List.of() : faces.get(direction);
        }
    }

    private record PlainModel(BlockStateModelPart part, Material.Baked particle) implements BlockStateModel {
        @Override
        public void collectParts(RandomSource random, List<BlockStateModelPart> output) {
            output.add(part);
        }

        @Override
        public Material.Baked particleMaterial() {
            return particle;
        }
    }
}
