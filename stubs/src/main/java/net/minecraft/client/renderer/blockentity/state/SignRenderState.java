// Stand-in for Minecraft's SignRenderState: a sign's extracted state with its transformation.
package net.minecraft.client.renderer.blockentity.state;

import org.joml.Matrix4fc;
import org.jspecify.annotations.Nullable;

public class SignRenderState extends BlockEntityRenderState {
    public @Nullable SignTransformations transformations;

    public record SignTransformations(Matrix4fc body) {
    }
}
