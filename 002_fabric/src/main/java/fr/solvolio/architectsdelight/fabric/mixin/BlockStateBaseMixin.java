/*
 * Makes getDestroySpeed on an architectural appearance block state return
 * ArchitecturalMaterialProperties.destroySpeed instead of the block's own hardness.
 * BlockBehaviourMixin reads the same helper, so both hardness paths give the same number.
 */
package fr.solvolio.architectsdelight.fabric.mixin;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.BlockStateBase.class)
abstract class BlockStateBaseMixin {
    @Inject(method = "getDestroySpeed", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceDestroySpeed(
            BlockGetter level,
            BlockPos pos,
            CallbackInfoReturnable<Float> callback
    ) {
        // The cast goes through Object because the mixin class has no static relation to
        // BlockState. At runtime this method runs inside a BlockStateBase, whose instances are
        // block states.
        BlockState self = (BlockState) (Object) this;
        // For any other block no value is set, so the vanilla hardness is returned.
        if (!(self.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        callback.setReturnValue(ArchitecturalMaterialProperties.destroySpeed(self, level, pos));
    }
}
