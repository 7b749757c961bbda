// Stand-in for Minecraft's ClientLevel: the client's level under open sky, blocks lit by their own glow; its block effects add terrain particles, its local sounds go to the sound manager.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public ClientLevel() {
        super(true);
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Sky light is always 15 and block light is the block's own emission, with no light engine
        // as in the game.
        return layer == LightLayer.SKY ? 15 : getBlockState(pos).getLightEmission();
    }

    @Override
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
        if (state.getBlock() == Blocks.AIR || IClientBlockExtensions.of(state).addDestroyEffects(state, this, pos, Minecraft.getInstance().particleEngine)) {
            return;
        }
        state.getShape(this, pos).forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double dx = Math.min(1.0D, maxX - minX);
            double dy = Math.min(1.0D, maxY - minY);
            double dz = Math.min(1.0D, maxZ - minZ);
            int xCount = Math.max(2, (int) Math.ceil(dx / 0.25D));
            int yCount = Math.max(2, (int) Math.ceil(dy / 0.25D));
            int zCount = Math.max(2, (int) Math.ceil(dz / 0.25D));
            for (int xi = 0; xi < xCount; xi++) {
                for (int yi = 0; yi < yCount; yi++) {
                    for (int zi = 0; zi < zCount; zi++) {
                        double px = (xi + 0.5D) / xCount;
                        double py = (yi + 0.5D) / yCount;
                        double pz = (zi + 0.5D) / zCount;
                        Minecraft.getInstance().particleEngine.add(new TerrainParticle(this,
                                pos.getX() + px * dx + minX, pos.getY() + py * dy + minY, pos.getZ() + pz * dz + minZ,
                                px - 0.5D, py - 0.5D, pz - 0.5D, state, pos));
                    }
                }
            }
        });
    }

    // One terrain particle just off the centre of the hit face.
    public void addBreakingBlockEffect(BlockPos pos, Direction side) {
        BlockState state = getBlockState(pos);
        if (state.getBlock() != Blocks.AIR) {
            // Uses a fixed point 0.6 from the centre, whereas the game picks a random spot on the
            // hit face of the block's shape.
            Vec3 at = Vec3.atCenterOf(pos).add(side.getStepX() * 0.6D, side.getStepY() * 0.6D, side.getStepZ() * 0.6D);
            Minecraft.getInstance().particleEngine.add(new TerrainParticle(this, at.x, at.y, at.z, 0.0D, 0.0D, 0.0D, state, pos).setPower(0.2F).scale(0.6F));
        }
    }

    @Override
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        super.playLocalSound(pos, sound, source, volume, pitch, distanceDelay);
        // The sound handed to the sound manager carries only the event, not the position, volume
        // or pitch given.
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound));
    }

    // Host: a block breaking here, as the game shows it: the block's client extensions first, else its break sound; then its destroy particles.
    public void playBreakEffects(BlockPos pos, BlockState state) {
        if (!IClientBlockExtensions.of(state).playBreakSound(state, this, pos)) {
            SoundType sound = state.getSoundType(this, pos, null);
            playLocalSound(pos, sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F, false);
        }
        addDestroyBlockEffect(pos, state);
    }
}
