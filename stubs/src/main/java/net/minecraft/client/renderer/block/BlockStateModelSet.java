// Stand-in for Minecraft's BlockStateModelSet: each block state's plain model, one part with six full faces in the block's sprite.
package net.minecraft.client.renderer.block;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.builders.UVPair;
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

    /**
     * Every state gets a generated unit cube, cached per state, unlike Minecraft, which bakes its
     * models from the block state and model files.
     */
    public BlockStateModel get(BlockState state) {
        return models.computeIfAbsent(state, this::plainModel);
    }

    private BlockStateModel plainModel(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // The sprite is always block/<block path> in the block's namespace, whatever textures the
        // block's real model names.
        TextureAtlasSprite sprite = blockSprites.apply(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()));
        Material.Baked material = new Material.Baked(sprite, false);
        Map<Direction, List<BakedQuad>> faces = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.values()) {
            faces.put(direction, List.of(fullFace(direction, material)));
        }
        return new PlainModel(new PlainPart(Map.copyOf(faces)), material);
    }

    private static BakedQuad fullFace(Direction direction, Material.Baked material) {
        float[][] corners = switch (direction) {
            case UP -> new float[][] {{0, 1, 0, 0, 0}, {0, 1, 1, 0, 1}, {1, 1, 1, 1, 1}, {1, 1, 0, 1, 0}};
            case DOWN -> new float[][] {{0, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {1, 0, 0, 1, 0}, {1, 0, 1, 1, 1}};
            case NORTH -> new float[][] {{1, 1, 0, 1, 0}, {1, 0, 0, 1, 1}, {0, 0, 0, 0, 1}, {0, 1, 0, 0, 0}};
            case SOUTH -> new float[][] {{0, 1, 1, 0, 0}, {0, 0, 1, 0, 1}, {1, 0, 1, 1, 1}, {1, 1, 1, 1, 0}};
            case WEST -> new float[][] {{0, 1, 0, 0, 0}, {0, 0, 0, 0, 1}, {0, 0, 1, 1, 1}, {0, 1, 1, 1, 0}};
            case EAST -> new float[][] {{1, 1, 1, 1, 0}, {1, 0, 1, 1, 1}, {1, 0, 0, 0, 1}, {1, 1, 0, 0, 0}};
        };
        Vector3f[] positions = new Vector3f[4];
        long[] uvs = new long[4];
        TextureAtlasSprite sprite = material.sprite();
        for (int i = 0; i < 4; i++) {
            positions[i] = new Vector3f(corners[i][0], corners[i][1], corners[i][2]);
            uvs[i] = UVPair.pack(sprite.getU(corners[i][3]), sprite.getV(corners[i][4]));
        }
        BakedQuad.MaterialInfo info = BakedQuad.MaterialInfo.of(material, sprite.transparency(), -1, true, 0);
        return new BakedQuad(positions[0], positions[1], positions[2], positions[3],
                uvs[0], uvs[1], uvs[2], uvs[3], direction, info);
    }

    private record PlainPart(Map<Direction, List<BakedQuad>> faces) implements BlockStateModelPart {
        @Override
        public List<BakedQuad> getQuads(@Nullable Direction direction) {
            // A null direction yields no quads here, because every face is filed under its own
            // direction.
            return direction == null ? List.of() : faces.get(direction);
        }
    }

    private record PlainModel(BlockStateModelPart part, Material.Baked particle) implements BlockStateModel {
        @Override
        public void collectParts(RandomSource random, List<BlockStateModelPart> output) {
            // The random source is ignored, so the one part is always added.
            output.add(part);
        }

        @Override
        public Material.Baked particleMaterial() {
            return particle;
        }
    }
}
