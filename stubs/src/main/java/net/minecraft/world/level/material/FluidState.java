// Stand-in for Minecraft's FluidState: the fluid held at a position (empty for most block states).
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return this.type;
    }

    public boolean is(Fluid fluid) {
        return this.type == fluid;
    }

    public boolean isEmpty() {
        return this.type == Fluids.EMPTY;
    }

    public float getExplosionResistance() {
        return this.type.getExplosionResistance();
    }
}
