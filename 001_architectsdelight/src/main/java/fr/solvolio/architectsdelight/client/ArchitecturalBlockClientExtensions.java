package fr.solvolio.architectsdelight.client;

import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

import org.jspecify.annotations.Nullable;

/**
 * Keeps architectural destruction effects from guessing what stone a proxy block
 * was made from. The broken position identifies the material during both the
 * sound event and the following particle event; the cache is consumed
 * immediately so a stale position cannot affect a later break.
 */
public final class ArchitecturalBlockClientExtensions implements IClientBlockExtensions {
    public static final ArchitecturalBlockClientExtensions INSTANCE = new ArchitecturalBlockClientExtensions();

    private static final ThreadLocal<BreakMaterial> BREAK_MATERIAL = new ThreadLocal<>();

    private ArchitecturalBlockClientExtensions() {
    }

    @Override
    public boolean playBreakSound(BlockState state, Level level, BlockPos pos) {
        BlockState appearance = ArchitecturalMaterialProperties.appearanceState(level, pos);
        BREAK_MATERIAL.set(new BreakMaterial(level, pos.immutable(), appearance));

        SoundType sound = appearance.getSoundType(level, pos, null);
        level.playLocalSound(
                pos,
                sound.getBreakSound(),
                SoundSource.BLOCKS,
                (sound.getVolume() + 1.0f) / 2.0f,
                sound.getPitch() * 0.8f,
                false);
        return true;
    }

    @Override
    public boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine manager) {
        BlockState appearance = takeBreakMaterial(level, pos);
        if (appearance == null) {
            appearance = ArchitecturalMaterialProperties.appearanceState(level, pos);
        }
        level.addDestroyBlockEffect(pos, appearance);
        return true;
    }

    @Override
    public boolean addHitEffects(BlockState state, Level level, @Nullable HitResult target, ParticleEngine manager) {
        // Hit particles are left to vanilla.
        return false;
    }

    /**
     * Returns and clears the cached appearance; null unless it was recorded for
     * this level and position.
     */
    @Nullable
    public static BlockState takeBreakMaterial(Level level, BlockPos pos) {
        BreakMaterial cached = BREAK_MATERIAL.get();
        BREAK_MATERIAL.remove();
        return cached != null && cached.level() == level && cached.pos().equals(pos)
                ? cached.state()
                : null;
    }

    private record BreakMaterial(Level level, BlockPos pos, BlockState state) {
    }
}
