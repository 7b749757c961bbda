// Stand-in for Minecraft's ExplosionDamageCalculator: a block's resistance is the larger of the block's and the fluid's.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ExplosionDamageCalculator {
    public Optional<Float> getBlockExplosionResistance(
            Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid) {
        return Optional.of(Math.max(state.getBlock().getExplosionResistance(), fluid.getExplosionResistance()));
    }
}
