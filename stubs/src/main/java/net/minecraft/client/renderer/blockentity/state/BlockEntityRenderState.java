// Stand-in for Minecraft's BlockEntityRenderState: what a block entity renderer extracted (position, state, type, light, break progress).
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class BlockEntityRenderState {
    public BlockPos blockPos = BlockPos.ZERO;
    public @Nullable BlockState blockState;
    public @Nullable BlockEntityType<?> blockEntityType;
    public int lightCoords = LightCoordsUtil.FULL_BRIGHT;
    public ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress;

    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        state.blockPos = blockEntity.getBlockPos();
        state.blockState = blockEntity.getBlockState();
        state.blockEntityType = blockEntity.getType();
        state.lightCoords = blockEntity.getLevel() instanceof BlockAndTintGetter level
                ? LightCoordsUtil.getLightCoords(level, state.blockPos)
                : LightCoordsUtil.FULL_BRIGHT;
        state.breakProgress = breakProgress;
    }
}
