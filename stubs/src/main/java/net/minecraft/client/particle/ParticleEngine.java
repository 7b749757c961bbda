// Stand-in for Minecraft's ParticleEngine: keeps every particle added to it, in order.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    /**
     * Particles are never ticked or removed in this stub except by clearParticles, unlike
     * Minecraft's engine, which drops expired ones.
     */
    public void add(Particle particle) {
        this.particles.add(particle);
    }

    public List<Particle> particles() {
        return this.particles;
    }

    public void clearParticles() {
        this.particles.clear();
    }
}
