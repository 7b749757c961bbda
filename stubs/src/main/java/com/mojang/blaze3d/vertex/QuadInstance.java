// Stand-in for Mojang's QuadInstance: per-vertex colour and light, and the overlay, of one quad.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.texture.OverlayTexture;

public class QuadInstance {
    private final int[] colors = {-1, -1, -1, -1};
    private final int[] lightCoords = new int[4];
    private int overlayCoords = OverlayTexture.NO_OVERLAY;

    public void setColor(int vertex, int color) {
        colors[vertex] = color;
    }

    public int getColor(int vertex) {
        return colors[vertex];
    }

    public void multiplyColor(int color) {
        for (int vertex = 0; vertex < 4; vertex++) {
            colors[vertex] = multiply(colors[vertex], color);
        }
    }

    public void setLightCoords(int vertex, int light) {
        lightCoords[vertex] = light;
    }

    public int getLightCoords(int vertex) {
        return lightCoords[vertex];
    }

    public void setOverlayCoords(int overlay) {
        overlayCoords = overlay;
    }

    public int overlayCoords() {
        return overlayCoords;
    }

    private static int multiply(int a, int b) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int channel = ((a >>> shift) & 0xFF) * ((b >>> shift) & 0xFF) / 255;
            result |= channel << shift;
        }
        return result;
    }
}
