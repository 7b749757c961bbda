// Stand-in for Minecraft's Fluids: the empty fluid and water.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid(0, 0.0F);
    public static final Fluid WATER = new Fluid(5, 100.0F);

    private Fluids() {
    }
}
