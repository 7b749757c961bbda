// Stand-in for Minecraft's Fluid: a fluid kind (empty or water) with its tick delay and blast resistance.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final String name;
    private final int tickDelay;
    private final float explosionResistance;
    private final FluidState defaultState;

    Fluid(String name, int tickDelay, float explosionResistance) {
        this.name = name;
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

    public boolean isSame(Fluid other) {
        return other == this;
    }

    @Override
    public String toString() {
        return "Fluid{" + this.name + "}";
    }
}
