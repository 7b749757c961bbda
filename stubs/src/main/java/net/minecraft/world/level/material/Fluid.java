// Stand-in for Minecraft's Fluid: a fluid kind (empty or water) with its tick delay and blast resistance.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;
    private final float explosionResistance;
    private final FluidState defaultState;

    Fluid(int tickDelay, float explosionResistance) {
        this.tickDelay = tickDelay;
        this.explosionResistance = explosionResistance;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() {
        return this.defaultState;
    }

    public int getTickDelay(LevelReader level) {
        return this.tickDelay;
    }

    protected float getExplosionResistance() {
        return this.explosionResistance;
    }
}
