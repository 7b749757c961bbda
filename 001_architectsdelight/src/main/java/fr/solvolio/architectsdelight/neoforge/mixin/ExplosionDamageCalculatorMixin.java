/*
 * Makes explosions test a shaped block by the resistance ArchitecturalMaterialProperties gives for
 * its state and position, not by the shaped block's own value. The hook runs at the start of
 * getBlockExplosionResistance. For other blocks it returns without acting, so the normal code
 * runs; for shaped blocks it sets the return value, which cancels the original method.
 */
package fr.solvolio.architectsdelight.neoforge.mixin;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ExplosionDamageCalculator.class)
abstract class ExplosionDamageCalculatorMixin {
    @Inject(method = "getBlockExplosionResistance", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceExplosionResistance(Explosion explosion, BlockGetter level, BlockPos pos,
                                                            BlockState state, FluidState fluidState,
                                                            CallbackInfoReturnable<Optional<Float>> callback) {
        if (!(state.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }
        float blockResistance = ArchitecturalMaterialProperties.explosionResistance(state, level, pos);
        // The fluid's resistance is still counted: a shaped block worth 3 whose fluid state
        // resists 100 gives Optional.of(100).
        callback.setReturnValue(Optional.of(Math.max(blockResistance, fluidState.getExplosionResistance())));
    }
}
