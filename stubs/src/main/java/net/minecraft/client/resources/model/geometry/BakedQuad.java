// Stand-in for Minecraft's BakedQuad: four positions, four packed u/v pairs, a facing and the material it is drawn with.
package net.minecraft.client.resources.model.geometry;

import com.mojang.blaze3d.platform.Transparency;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.joml.Vector3fc;

public record BakedQuad(Vector3fc position0, Vector3fc position1, Vector3fc position2, Vector3fc position3,
                        long packedUV0, long packedUV1, long packedUV2, long packedUV3,
                        Direction direction, MaterialInfo materialInfo) {
    public Vector3fc position(int vertex) {
        return switch (vertex) {
            case 0 -> position0;
            case 1 -> position1;
            case 2 -> position2;
            case 3 -> position3;
            default -> throw new IndexOutOfBoundsException(vertex);
        };
    }

    public record MaterialInfo(TextureAtlasSprite sprite, ChunkSectionLayer layer, RenderType itemRenderType,
                               int tintIndex, boolean shade, int lightEmission) {
        public static MaterialInfo of(Material.Baked material, Transparency transparency, int tintIndex, boolean shade,
                                      int lightEmission) {
            TextureAtlasSprite sprite = material.sprite();
            ChunkSectionLayer layer;
            RenderType itemRenderType;
            if (transparency.hasTranslucent()) {
                layer = ChunkSectionLayer.TRANSLUCENT;
                itemRenderType = RenderTypes.itemTranslucent(sprite.atlasLocation());
            } else {
                layer = transparency.hasTransparent() ? ChunkSectionLayer.CUTOUT : ChunkSectionLayer.SOLID;
                itemRenderType = RenderTypes.itemCutout(sprite.atlasLocation());
            }
            return new MaterialInfo(sprite, layer, itemRenderType, tintIndex, shade, lightEmission);
        }
    }
}
