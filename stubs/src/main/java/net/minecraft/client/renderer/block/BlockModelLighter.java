// Stand-in for Minecraft's BlockModelLighter: fills a quad's per-vertex light (from the level) and colour (the face's shade).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.QuadInstance;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelLighter {
    private static final float FACE_EPSILON = 1.0E-4F;

    public void prepareQuadAmbientOcclusion(BlockAndTintGetter level, BlockState state, BlockPos pos, BakedQuad quad,
                                            QuadInstance output) {
        // The stand-in has no smooth lighting: each vertex takes the light in front of the face.
        prepareQuadFlat(level, state, pos, -1, quad, output);
    }

    public void prepareQuadFlat(BlockAndTintGetter level, BlockState state, BlockPos pos, int lightCoords, BakedQuad quad,
                                QuadInstance output) {
        int light = lightCoords;
        if (light == -1) {
            BlockPos lightPos = onBlockFace(quad) ? pos.relative(quad.direction()) : pos;
            light = LightCoordsUtil.getLightCoords(level, lightPos);
        }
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

    private static boolean onBlockFace(BakedQuad quad) {
        Direction direction = quad.direction();
        int step = direction.getStepX() + direction.getStepY() + direction.getStepZ();
        float edge = step > 0 ? 1.0F : 0.0F;
        for (int vertex = 0; vertex < 4; vertex++) {
            float coordinate = direction.getStepX() != 0 ? quad.position(vertex).x()
                    : direction.getStepY() != 0 ? quad.position(vertex).y() : quad.position(vertex).z();
            if (Math.abs(coordinate - edge) > FACE_EPSILON) {
                return false;
            }
        }
        return true;
    }
}
