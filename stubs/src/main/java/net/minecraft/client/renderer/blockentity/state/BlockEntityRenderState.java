// Stand-in for Minecraft's BlockEntityRenderState: what a block entity renderer extracted (light, break progress).
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jspecify.annotations.Nullable;

public class BlockEntityRenderState {
    public int lightCoords = LightCoordsUtil.FULL_BRIGHT;
    public ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress;

    /**
     * Minecraft's version also records the block position, state and type, while this one fills
     * only the light and the break progress.
     */
    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        if (blockEntity.getLevel() instanceof BlockAndTintGetter level) {
            state.lightCoords = LightCoordsUtil.getLightCoords(level, blockEntity.getBlockPos());
        }
        state.breakProgress = breakProgress;
    }
}
