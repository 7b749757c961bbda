// Stand-in for Minecraft's BlockModelLighter: fills a quad's per-vertex light (from the level in front of the face) and colour (the face's shade).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.QuadInstance;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelLighter {
    public void prepareQuadAmbientOcclusion(BlockAndTintGetter level, BlockState state, BlockPos pos, BakedQuad quad,
                                            QuadInstance output) {
        // The stand-in has no smooth lighting: each vertex takes the light in front of the face.
        prepareQuadFlat(level, state, pos, -1, quad, output);
    }

    public void prepareQuadFlat(BlockAndTintGetter level, BlockState state, BlockPos pos, int lightCoords, BakedQuad quad,
                                QuadInstance output) {
        int light = lightCoords != -1 ? lightCoords : LightCoordsUtil.getLightCoords(level, pos.relative(quad.direction()));
        int emission = quad.materialInfo().lightEmission();
        light = LightCoordsUtil.pack(Math.max(LightCoordsUtil.block(light), emission), LightCoordsUtil.sky(light));
        float shade = level.getShade(quad.direction(), quad.materialInfo().shade());
        int grey = Math.round(shade * 255.0F);
        int color = 0xFF000000 | grey << 16 | grey << 8 | grey;
        for (int vertex = 0; vertex < 4; vertex++) {
            output.setLightCoords(vertex, light);
            output.setColor(vertex, color);
        }
    }
}
