/*
 * Replaces the client's hit and break particles for blocks whose block is an
 * ArchitecturalAppearanceBlock, so the particles show the appearance state instead of the block's
 * own texture. The hit hook stores that appearance for the hit position in a shared static map.
 * The destroy hook takes it back out, because by then the block may already be gone. If nothing
 * was stored, it asks ArchitecturalBlockClientExtensions.takeBreakMaterial and then looks the
 * appearance up again. Both hooks cancel the vanilla effect after spawning their own particles.
 */
package fr.solvolio.architectsdelight.neoforge.mixin.client;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;
import fr.solvolio.architectsdelight.client.ArchitecturalBlockClientExtensions;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
abstract class ClientLevelParticlesMixin {
    // Appearance seen while hitting a block, so destroy particles can still use it once the block is gone.
    private static final Map<BlockPos, BlockState> ARCHITECTSDELIGHT$BREAK_MATERIALS = new HashMap<>();

    @Inject(method = "addBreakingBlockEffect", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceHitParticle(BlockPos pos, Direction side, CallbackInfo ci) {
        ClientLevel level = (ClientLevel) (Object) this;
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        BlockState particleState = ArchitecturalMaterialProperties.appearanceState(level, pos);
        // Clearing first keeps at most one entry, the latest hit, so the map cannot grow. The
        // position is stored immutable so later changes to a reused mutable position cannot alter
        // the key.
        ARCHITECTSDELIGHT$BREAK_MATERIALS.clear();
        ARCHITECTSDELIGHT$BREAK_MATERIALS.put(pos.immutable(), particleState);
        VoxelShape shape = state.getShape(level, pos);
        if (!shape.isEmpty()) {
            AABB bounds = shape.bounds();
            double particleRange = 0.2D;
            // The particle lands inside the shape, inset by half the range on each side. For
            // bounds 0 to 1 this is pos + r*0.8 + 0.1, giving 0.1 to 0.9. The max keeps shapes
            // thinner than 0.2 from getting a negative spread, so they use pos + 0.1 + minX.
            double x = pos.getX() + level.getRandom().nextDouble() * Math.max(0.0D, bounds.getXsize() - particleRange) + particleRange / 2.0D + bounds.minX;
            double y = pos.getY() + level.getRandom().nextDouble() * Math.max(0.0D, bounds.getYsize() - particleRange) + particleRange / 2.0D + bounds.minY;
            double z = pos.getZ() + level.getRandom().nextDouble() * Math.max(0.0D, bounds.getZsize() - particleRange) + particleRange / 2.0D + bounds.minZ;
            // The coordinate along the hit face is then pinned 0.1 outside that face.
            if (side == Direction.DOWN) y = pos.getY() + bounds.minY - particleRange / 2.0D;
            if (side == Direction.UP) y = pos.getY() + bounds.maxY + particleRange / 2.0D;
            if (side == Direction.NORTH) z = pos.getZ() + bounds.minZ - particleRange / 2.0D;
            if (side == Direction.SOUTH) z = pos.getZ() + bounds.maxZ + particleRange / 2.0D;
            if (side == Direction.WEST) x = pos.getX() + bounds.minX - particleRange / 2.0D;
            if (side == Direction.EAST) x = pos.getX() + bounds.maxX + particleRange / 2.0D;

            Minecraft.getInstance().particleEngine.add(new TerrainParticle(level, x, y, z, 0.0D, 0.0D, 0.0D, particleState, pos).setPower(0.2F).scale(0.6F));
        }
        // The event is cancelled even when the shape is empty, so vanilla never adds base-texture
        // particles for these blocks.
        ci.cancel();
    }

    @Inject(method = "addDestroyBlockEffect", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceDestroyParticles(BlockPos pos, BlockState state, CallbackInfo ci) {
        if (!(state.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        ClientLevel level = (ClientLevel) (Object) this;
        // Removing the entry means each stored appearance is used by at most one destroy effect.
        BlockState particleState = ARCHITECTSDELIGHT$BREAK_MATERIALS.remove(pos);
        if (particleState == null) {
            particleState = ArchitecturalBlockClientExtensions.takeBreakMaterial(level, pos);
        }
        if (particleState == null) {
            particleState = ArchitecturalMaterialProperties.appearanceState(level, pos);
        }

        BlockState finalParticleState = particleState;

        // Each box is capped at 1 per axis and gets ceil(size / 0.25) particles per axis, with at
        // least 2. A full 1x1x1 box gives 4*4*4 = 64 particles, and a 1x0.5x1 box gives 4*2*4 =
        // 32.
        state.getShape(level, pos).forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double dx = Math.min(1.0D, maxX - minX);
            double dy = Math.min(1.0D, maxY - minY);
            double dz = Math.min(1.0D, maxZ - minZ);
            int xCount = Math.max(2, (int)Math.ceil(dx / 0.25D));
            int yCount = Math.max(2, (int)Math.ceil(dy / 0.25D));
            int zCount = Math.max(2, (int)Math.ceil(dz / 0.25D));

            for (int xStep = 0; xStep < xCount; ++xStep) {
                for (int yStep = 0; yStep < yCount; ++yStep) {
                    for (int zStep = 0; zStep < zCount; ++zStep) {
                        // Particles sit at cell centres. Their velocity (pos - 0.5) points away
                        // from the box centre, for example from -0.375 to 0.375 with 4 steps.
                        double xPos = (xStep + 0.5D) / xCount;
                        double yPos = (yStep + 0.5D) / yCount;
                        double zPos = (zStep + 0.5D) / zCount;
                        Minecraft.getInstance().particleEngine.add(new TerrainParticle(
                            level, pos.getX() + xPos * dx + minX, pos.getY() + yPos * dy + minY, pos.getZ() + zPos * dz + minZ, xPos - 0.5D, yPos - 0.5D, zPos - 0.5D, finalParticleState, pos));
                    }
                }
            }
        });
        // Cancelling stops vanilla from adding its own destroy particles on top of these.
        ci.cancel();
    }
}
