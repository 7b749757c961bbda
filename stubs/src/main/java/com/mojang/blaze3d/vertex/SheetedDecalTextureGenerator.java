// Stand-in for Mojang's SheetedDecalTextureGenerator: passes vertices on with texture coordinates projected from camera space.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SheetedDecalTextureGenerator implements VertexConsumer {
    private final VertexConsumer delegate;
    private final Matrix4f cameraInverse;
    private final float textureScale;
    private final Vector3f position = new Vector3f();

    public SheetedDecalTextureGenerator(VertexConsumer delegate, PoseStack.Pose cameraPose, float textureScale) {
        this.delegate = delegate;
        this.cameraInverse = new Matrix4f(cameraPose.pose()).invert();
        this.textureScale = textureScale;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        position.set(x, y, z);
        delegate.addVertex(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer setColor(int argb) {
        delegate.setColor(-1);
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        Vector3f local = cameraInverse.transformPosition(new Vector3f(position));
        delegate.setUv(-local.x() * textureScale, -local.y() * textureScale);
        return this;
    }

    @Override
    public VertexConsumer setOverlay(int overlayCoords) {
        delegate.setOverlay(overlayCoords);
        return this;
    }

    @Override
    public VertexConsumer setLight(int lightCoords) {
        delegate.setLight(lightCoords);
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        delegate.setNormal(x, y, z);
        return this;
    }
}
