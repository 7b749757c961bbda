// Stand-in for Minecraft's LightLayer: the two kinds of light a level keeps, from the sky and from blocks.
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
