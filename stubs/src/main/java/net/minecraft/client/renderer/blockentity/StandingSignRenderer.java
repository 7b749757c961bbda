// Stand-in for Minecraft's StandingSignRenderer: the turn of a standing or wall sign towards its rotation or facing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.SignRenderState;
import net.minecraft.core.Direction;

import org.joml.Matrix4f;

public final class StandingSignRenderer {
    public static final Transformations TRANSFORMATIONS = new Transformations();

    private StandingSignRenderer() {
    }

    public static final class Transformations {
        private Transformations() {
        }

        public SignRenderState.SignTransformations wallTransformation(Direction facing) {
            return turned(-facing.toYRot());
        }

        public SignRenderState.SignTransformations freeTransformations(int rotation) {
            return turned(-rotation * 360.0F / 16.0F);
        }

        /**
         * This only turns the body about the block centre, while Minecraft also scales signs and
         * moves wall signs back against the wall.
         */
        private static SignRenderState.SignTransformations turned(float degrees) {
            return new SignRenderState.SignTransformations(new Matrix4f()
                    .translate(0.5F, 0.0F, 0.5F)
                    .rotateY((float) Math.toRadians(degrees))
                    .translate(-0.5F, 0.0F, -0.5F));
        }
    }
}
