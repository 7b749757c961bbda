// Stand-in for Minecraft's LightCoordsUtil: packs block and sky light (0..15 each) into one int, read from the level.
package net.minecraft.util;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LightLayer;

public final class LightCoordsUtil {
    public static final int FULL_BRIGHT = pack(15, 15);

    public static int pack(int block, int sky) {
        return (block & 0xF) << 4 | (sky & 0xF) << 20;
    }

    public static int block(int coords) {
        return coords >> 4 & 0xF;
    }

    public static int sky(int coords) {
        return coords >> 20 & 0xF;
    }

    public static int getLightCoords(BlockGetter level, BlockPos pos) {
        BlockAndTintGetter lightLevel = (BlockAndTintGetter) level;
        return pack(lightLevel.getBrightness(LightLayer.BLOCK, pos), lightLevel.getBrightness(LightLayer.SKY, pos));
    }
}
