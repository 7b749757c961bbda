// Stand-in for Minecraft's TerrainParticle: a block-textured particle keeping the state it shows.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    private final BlockState state;

    /**
     * Ignores pos, which Minecraft's uses to tint the particle.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) {
        super(level, x, y, z, xd, yd, zd);
        this.state = state;
    }

    public BlockState getBlockState() {
        return this.state;
    }
}
