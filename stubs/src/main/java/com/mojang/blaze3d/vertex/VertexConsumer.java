// Stand-in for Mojang's VertexConsumer: takes whole quads with their pose and per-vertex colour and light.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.resources.model.geometry.BakedQuad;

public interface VertexConsumer {
    void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance);
}
