// Stand-in for Minecraft's MapColor: the colour a block shows on maps (only named here; no map is drawn).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor STONE = new MapColor();
    public static final MapColor WOOD = new MapColor();
    public static final MapColor METAL = new MapColor();
}
