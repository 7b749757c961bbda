// Stand-in for Mojang's SheetedDecalTextureGenerator: passes quads on to the buffer it wraps (the decal's projected texture coordinates are not modelled).
package com.mojang.blaze3d.vertex;

import net.minecraft.client.resources.model.geometry.BakedQuad;

public class SheetedDecalTextureGenerator implements VertexConsumer {
    private final VertexConsumer delegate;

    /**
     * Camera pose and scale are ignored here.
     */
    public SheetedDecalTextureGenerator(VertexConsumer delegate, PoseStack.Pose cameraPose, float textureScale) {
        this.delegate = delegate;
    }

    @Override
    public void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance) {
        delegate.putBakedQuad(pose, quad, instance);
    }
}
