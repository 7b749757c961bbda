// Stand-in for Minecraft's BlockEntityRenderers: keeps the renderer provider registered for each block entity type; the host extracts and submits with it.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new LinkedHashMap<>();

    private BlockEntityRenderers() {
    }

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> providers() {
        return PROVIDERS;
    }

    // Host: the renderer for a block entity's type, made from its provider.
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T, ?> createRenderer(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider.Context context) {
        return (BlockEntityRenderer<T, ?>) PROVIDERS.get(type).create(context);
    }

    // Host: extracts the block entity's render state and submits it, as a frame does; false if it should not render.
    public static <T extends BlockEntity, S extends BlockEntityRenderState> boolean extractAndSubmit(
            BlockEntityRenderer<T, S> renderer, T blockEntity, float partialTicks, Vec3 cameraPosition,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress, PoseStack poseStack,
            SubmitNodeCollector collector, CameraRenderState camera) {
        // Only the distance check is made, while Minecraft's frames also cull block entities
        // against the view frustum.
        if (!renderer.shouldRender(blockEntity, cameraPosition)) {
            return false;
        }
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        renderer.submit(state, poseStack, collector, camera);
        return true;
    }
}
