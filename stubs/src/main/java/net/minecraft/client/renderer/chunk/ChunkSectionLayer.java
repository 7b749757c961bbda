// Stand-in for Minecraft's ChunkSectionLayer: the solid, cutout and translucent block layers.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    SOLID,
    CUTOUT,
    TRANSLUCENT
}
