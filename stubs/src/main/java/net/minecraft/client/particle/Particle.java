// Stand-in for Minecraft's Particle: a particle's level, position, speed and size factor (nothing moves or is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected float scale = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public Particle setPower(float power) {
        this.xd *= power;
        this.yd *= power;
        this.zd *= power;
        return this;
    }

    public Particle scale(float scale) {
        this.scale *= scale;
        return this;
    }

    public ClientLevel getLevel() {
        return this.level;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public double getXd() {
        return this.xd;
    }

    public double getYd() {
        return this.yd;
    }

    public double getZd() {
        return this.zd;
    }

    public float getScale() {
        return this.scale;
    }
}
