// Stand-in for Minecraft's FluidState: the fluid held at a position (empty for most block states).
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public float getExplosionResistance() {
        return this.type.getExplosionResistance();
    }
}
