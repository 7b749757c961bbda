// Stand-in for Minecraft's ClientLevel: the client's level with light set by the host (else open sky and the block's own glow); its block effects add terrain particles, its local sounds go to the sound manager.
package net.minecraft.client.multiplayer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

public class ClientLevel extends Level implements BlockAndTintGetter {
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);

    public ClientLevel() {
        super(true);
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        Integer set = this.light.getOrDefault(layer, Map.of()).get(pos.immutable());
        if (set != null) {
            return set;
        }
        return layer == LightLayer.SKY ? 15 : getBlockState(pos).getLightEmission();
    }

    // Host: sets the light (0..15) of one layer at a position.
    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        this.light.computeIfAbsent(layer, key -> new HashMap<>()).put(pos.immutable(), value);
    }

    @Override
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
        if (state.getBlock() == Blocks.AIR) {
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

    public void addBreakingBlockEffect(BlockPos pos, Direction side) {
        BlockState state = getBlockState(pos);
        VoxelShape shape = state.getShape(this, pos);
        if (state.getBlock() == Blocks.AIR || shape.isEmpty()) {
            return;
        }
        AABB bounds = shape.bounds();
        double x = pos.getX() + getRandom().nextDouble() * Math.max(0.0D, bounds.getXsize() - 0.2D) + 0.1D + bounds.minX;
        double y = pos.getY() + getRandom().nextDouble() * Math.max(0.0D, bounds.getYsize() - 0.2D) + 0.1D + bounds.minY;
        double z = pos.getZ() + getRandom().nextDouble() * Math.max(0.0D, bounds.getZsize() - 0.2D) + 0.1D + bounds.minZ;
        switch (side) {
            case DOWN -> y = pos.getY() + bounds.minY - 0.1D;
            case UP -> y = pos.getY() + bounds.maxY + 0.1D;
            case NORTH -> z = pos.getZ() + bounds.minZ - 0.1D;
            case SOUTH -> z = pos.getZ() + bounds.maxZ + 0.1D;
            case WEST -> x = pos.getX() + bounds.minX - 0.1D;
            case EAST -> x = pos.getX() + bounds.maxX + 0.1D;
        }
        Minecraft.getInstance().particleEngine.add(new TerrainParticle(this, x, y, z, 0.0D, 0.0D, 0.0D, state, pos).setPower(0.2F).scale(0.6F));
    }

    @Override
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        super.playLocalSound(pos, sound, source, volume, pitch, distanceDelay);
        Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, false,
                pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D));
    }

    // Host: a block breaking here, as the game shows it: the block's client extensions first, else its break sound and destroy particles.
    public void playBreakEffects(BlockPos pos, BlockState state) {
        IClientBlockExtensions extensions = IClientBlockExtensions.of(state);
        if (!extensions.playBreakSound(state, this, pos)) {
            SoundType sound = state.getSoundType(this, pos, null);
            playLocalSound(pos, sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F, false);
        }
        if (!extensions.addDestroyEffects(state, this, pos, Minecraft.getInstance().particleEngine)) {
            addDestroyBlockEffect(pos, state);
        }
    }
}
