// Stand-in for Minecraft's SubmitNodeCollector: draws nothing, keeps every submitted geometry, item and model part to be read back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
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
    private final List<ModelPartSubmit> modelParts = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        PoseStack.Pose pose = poseStack.last().copy();
        RecordingBuffer buffer = new RecordingBuffer();
        renderer.render(pose, buffer);
        customGeometry.add(new CustomGeometrySubmit(pose, renderType, buffer));
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int lightCoords, int overlayCoords,
                           int outlineColor, int[] tintLayers, List<BakedQuad> quads,
                           ItemStackRenderState.FoilType foilType) {
        items.add(new ItemSubmit(poseStack.last().copy(), displayContext, lightCoords, overlayCoords, outlineColor,
                tintLayers.clone(), List.copyOf(quads), foilType));
    }

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords,
                                int overlayCoords, @Nullable TextureAtlasSprite sprite, int tintColor,
                                ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay, int outlineColor) {
        modelParts.add(new ModelPartSubmit(part, poseStack.last().copy(), renderType, lightCoords, overlayCoords,
                sprite, tintColor, crumblingOverlay, outlineColor));
    }

    public List<CustomGeometrySubmit> customGeometry() {
        return customGeometry;
    }

    public List<ItemSubmit> items() {
        return items;
    }

    public List<ModelPartSubmit> modelParts() {
        return modelParts;
    }

    public void clear() {
        customGeometry.clear();
        items.clear();
        modelParts.clear();
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer buffer);
    }

    public record CustomGeometrySubmit(PoseStack.Pose pose, RenderType renderType, RecordingBuffer buffer) {
        public List<PutQuad> quads() {
            return buffer.quads();
        }

        public List<Vertex> vertices() {
            return buffer.vertices();
        }
    }

    public record ItemSubmit(PoseStack.Pose pose, ItemDisplayContext displayContext, int lightCoords, int overlayCoords,
                             int outlineColor, int[] tintLayers, List<BakedQuad> quads,
                             ItemStackRenderState.FoilType foilType) {
    }

    public record ModelPartSubmit(ModelPart part, PoseStack.Pose pose, RenderType renderType, int lightCoords,
                                  int overlayCoords, @Nullable TextureAtlasSprite sprite, int tintColor,
                                  ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay, int outlineColor) {
    }

    /** A quad put into a buffer whole, with the pose it was put with. */
    public record PutQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance) {
    }

    public static final class Vertex {
        public float x;
        public float y;
        public float z;
        public int color = -1;
        public float u;
        public float v;
        public int overlayCoords;
        public int lightCoords;
        public float normalX;
        public float normalY;
        public float normalZ;
    }

    /** Keeps the quads and vertices put into it. */
    public static final class RecordingBuffer implements VertexConsumer {
        private final List<PutQuad> quads = new ArrayList<>();
        private final List<Vertex> vertices = new ArrayList<>();

        public List<PutQuad> quads() {
            return quads;
        }

        public List<Vertex> vertices() {
            return vertices;
        }

        @Override
        public void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance) {
            quads.add(new PutQuad(pose.copy(), quad, instance));
            VertexConsumer.super.putBakedQuad(pose, quad, instance);
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            Vertex vertex = new Vertex();
            vertex.x = x;
            vertex.y = y;
            vertex.z = z;
            vertices.add(vertex);
            return this;
        }

        private Vertex current() {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("No vertex started");
            }
            return vertices.get(vertices.size() - 1);
        }

        @Override
        public VertexConsumer setColor(int argb) {
            current().color = argb;
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            current().u = u;
            current().v = v;
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlayCoords) {
            current().overlayCoords = overlayCoords;
            return this;
        }

        @Override
        public VertexConsumer setLight(int lightCoords) {
            current().lightCoords = lightCoords;
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            current().normalX = x;
            current().normalY = y;
            current().normalZ = z;
            return this;
        }
    }
}
