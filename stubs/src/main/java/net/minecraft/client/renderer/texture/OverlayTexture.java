// Stand-in for Minecraft's OverlayTexture: packed overlay coordinates; NO_OVERLAY (u 0, v 10) is the plain one.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;

    private OverlayTexture() {
    }
}
