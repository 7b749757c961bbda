// Stand-in for Minecraft's Particle: only the height a particle starts at (nothing moves or is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    private final double y;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.y = y;
    }

    public Particle setPower(float power) {
        return this;
    }

    public Particle scale(float scale) {
        return this;
    }

    public double getY() {
        return this.y;
    }
}
