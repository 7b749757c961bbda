// Stand-in for Mojang's VertexConsumer: takes vertices one attribute at a time; putBakedQuad feeds a whole quad.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlayCoords);

    VertexConsumer setLight(int lightCoords);

    VertexConsumer setNormal(float x, float y, float z);

    default void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance) {
        Vector3f normal = pose.normal().transform(new Vector3f(
                quad.direction().getStepX(), quad.direction().getStepY(), quad.direction().getStepZ())).normalize();
        for (int vertex = 0; vertex < 4; vertex++) {
            Vector3f position = pose.pose().transformPosition(new Vector3f(quad.position(vertex)));
            long uv = quad.packedUV(vertex);
            addVertex(position.x(), position.y(), position.z())
                    .setColor(instance.getColor(vertex))
                    .setUv(UVPair.unpackU(uv), UVPair.unpackV(uv))
                    .setOverlay(instance.overlayCoords())
                    .setLight(instance.getLightCoords(vertex))
                    .setNormal(normal.x(), normal.y(), normal.z());
        }
    }
}
