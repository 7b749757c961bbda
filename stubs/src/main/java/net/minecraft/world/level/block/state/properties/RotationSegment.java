// Stand-in for Minecraft's RotationSegment: the 16 sign rotation steps of 22.5 degrees each.
package net.minecraft.world.level.block.state.properties;

public final class RotationSegment {
    private static final int SEGMENTS = 16;

    private RotationSegment() {
    }

    public static int getMaxSegmentIndex() {
        return SEGMENTS - 1;
    }

    public static float convertToDegrees(int segment) {
        return segment * (360.0F / SEGMENTS);
    }

    public static int convertToSegment(float degrees) {
        return Math.floorMod(Math.round(degrees / (360.0F / SEGMENTS)), SEGMENTS);
    }
}
