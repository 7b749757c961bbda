// Stand-in for Minecraft's UVPair: packs a u and v float pair into one long.
package net.minecraft.client.model.geom.builders;

public final class UVPair {
    public static long pack(float u, float v) {
        return ((long) Float.floatToIntBits(u) << 32) | (Float.floatToIntBits(v) & 0xFFFFFFFFL);
    }
}
