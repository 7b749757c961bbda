/*
 * Reads the appearance identifier stored in the block entity at a position and resolves it to that
 * block's default state through the block registry. Sound, hardness and explosion resistance are
 * then derived from that state. soundType and both strength methods go through appearanceState,
 * and iron doors and iron trap doors get a five-fold multiplier.
 */
package fr.solvolio.architectsdelight.block;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Resolves material-derived properties from the block named by the stored
 * appearance rather than from the architectural block itself.
 */
public final class ArchitecturalMaterialProperties {
    private ArchitecturalMaterialProperties() {
    }

    public static BlockState appearanceState(final BlockGetter level, final BlockPos pos) {
        // A missing block entity, or one that is not an ArchitecturalAppearanceHolder, falls back
        // to DEFAULT_APPEARANCE.
        final Identifier appearance = level.getBlockEntity(pos) instanceof ArchitecturalAppearanceHolder holder
                ? holder.getAppearance()
                : ModContent.DEFAULT_APPEARANCE;
        // Only the appearance block's default state is consulted, so properties that depend on
        // that block's other states are not reflected.
        return BuiltInRegistries.BLOCK.getValue(ModContent.sanitizeAppearance(appearance)).defaultBlockState();
    }

    public static SoundType soundType(final LevelReader level, final BlockPos pos) {
        return appearanceState(level, pos).getSoundType();
    }

    /**
     * Iron doors and trap doors are five times harder than their appearance
     * block; unbreakable appearances stay unbreakable.
     */
    public static float destroySpeed(
            final BlockState architecturalState,
            final BlockGetter level,
            final BlockPos pos) {
        // An appearance with hardness 2.0 gives 10.0 on an iron door and 2.0 on a fence, while a
        // negative hardness such as -1.0 is returned unchanged.
        final float sourceSpeed = appearanceState(level, pos).getDestroySpeed(level, pos);
        return sourceSpeed < 0.0F ? sourceSpeed : sourceSpeed * reinforcedMultiplier(architecturalState);
    }

    public static float explosionResistance(
            final BlockState architecturalState,
            final BlockGetter level,
            final BlockPos pos) {
        // There is no sign check here: a resistance of 6.0 becomes 30.0 on iron doors and iron
        // trap doors and stays 6.0 on every other block.
        return appearanceState(level, pos).getBlock().getExplosionResistance() * reinforcedMultiplier(architecturalState);
    }

    private static float reinforcedMultiplier(final BlockState state) {
        return state.getBlock() instanceof ArchitecturalIronDoorBlock
                || state.getBlock() instanceof ArchitecturalIronTrapDoorBlock ? 5.0F : 1.0F;
    }
}
