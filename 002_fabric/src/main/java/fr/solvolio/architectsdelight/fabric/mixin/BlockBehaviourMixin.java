/*
 * Replaces the vanilla mining-progress calculation for architectural appearance blocks. The tool
 * check and the player's mining speed come from the block's appearance state, and the hardness
 * comes from ArchitecturalMaterialProperties.destroySpeed. All other blocks fall through to the
 * vanilla method unchanged.
 */
package fr.solvolio.architectsdelight.fabric.mixin;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.class)
abstract class BlockBehaviourMixin {
    @Inject(method = "getDestroyProgress", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceDestroyProgress(
            BlockState state,
            Player player,
            BlockGetter level,
            BlockPos pos,
            CallbackInfoReturnable<Float> callback
    ) {
        // Returning without setting a value lets the vanilla getDestroyProgress run for every
        // other block.
        if (!(state.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        BlockState source = ArchitecturalMaterialProperties.appearanceState(level, pos);
        // The hardness is taken from the architectural state rather than the appearance state, so
        // it goes through the same helper that BlockStateBaseMixin uses.
        float hardness = ArchitecturalMaterialProperties.destroySpeed(state, level, pos);
        // A negative hardness gives zero progress, so the block can never be mined.
        if (hardness < 0.0F) {
            callback.setReturnValue(0.0F);
            return;
        }

        // With speed 1.0, hardness 1.5 and the correct tool, progress is 1 / 1.5 / 30 ≈ 0.022 per
        // call. Without the right tool the divisor is 100, which makes mining about 3.3 times
        // slower.
        int divisor = player.hasCorrectToolForDrops(source) ? 30 : 100;
        callback.setReturnValue(player.getDestroySpeed(source) / hardness / divisor);
    }
}
