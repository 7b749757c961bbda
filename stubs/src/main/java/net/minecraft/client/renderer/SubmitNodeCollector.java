// Stand-in for Minecraft's SubmitNodeCollector: draws nothing, keeps the submitted geometry and items to be read back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    private final List<CustomGeometrySubmit> customGeometry = new ArrayList<>();
    private final List<ItemSubmit> items = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        PoseStack.Pose pose = poseStack.last().copy();
        List<PutQuad> quads = new ArrayList<>();
        // The renderer runs at once and only the quads it puts are kept, where Minecraft queues
        // the renderer and runs it when it draws.
        renderer.render(pose, (quadPose, quad, instance) -> quads.add(new PutQuad(quad)));
        customGeometry.add(new CustomGeometrySubmit(pose, renderType, quads));
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int lightCoords, int overlayCoords,
                           int outlineColor, int[] tintLayers, List<BakedQuad> quads,
                           ItemStackRenderState.FoilType foilType) {
        // Only a copy of the quads is kept. Light, overlay, outline, tint and foil are ignored.
        items.add(new ItemSubmit(List.copyOf(quads)));
    }

    /**
     * Empty body: the part is neither drawn nor recorded, unlike Minecraft, which queues it to be
     * drawn.
     */
    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords,
                                int overlayCoords, @Nullable TextureAtlasSprite sprite, int tintColor,
                                ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay, int outlineColor) {
    }

    public List<CustomGeometrySubmit> customGeometry() {
        return customGeometry;
    }

    public List<ItemSubmit> items() {
        return items;
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    public record CustomGeometrySubmit(PoseStack.Pose pose, RenderType renderType, List<PutQuad> quads) {
    }

    public record ItemSubmit(List<BakedQuad> quads) {
    }

    public record PutQuad(BakedQuad quad) {
    }
}
