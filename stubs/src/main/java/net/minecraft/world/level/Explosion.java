// Stand-in for Minecraft's Explosion: only passed along to the damage calculator here.
package net.minecraft.world.level;

public interface Explosion {
}
