/*
 * Replaces the client's block-hit and block-break particles for architectural appearance blocks so
 * that they show the appearance state's texture. Hitting spawns one particle on the struck face of
 * the shape's bounding box and records the appearance state in FabricBreakMaterialCache. Breaking
 * prefers that recorded state, falls back to a fresh lookup, and fills each box of the shape with
 * a grid of particles. Both handlers cancel the vanilla effect once they finish, and other blocks
 * pass through untouched.
 */
package fr.solvolio.architectsdelight.fabric.mixin.client;

import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalMaterialProperties;
import fr.solvolio.architectsdelight.fabric.client.FabricBreakMaterialCache;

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
    @Inject(method = "addBreakingBlockEffect", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceHitParticle(BlockPos pos, Direction direction, CallbackInfo callback) {
        ClientLevel level = (ClientLevel) (Object) this;
        BlockState architectural = level.getBlockState(pos);
        if (!(architectural.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        // Storing the state here lets the later destroy effect reuse the exact material that was
        // being hit.
        BlockState source = ArchitecturalMaterialProperties.appearanceState(level, pos);
        FabricBreakMaterialCache.remember(level, pos, source);

        VoxelShape shape = architectural.getShape(level, pos);
        // An empty shape spawns no particle, but the vanilla effect is still cancelled below.
        if (!shape.isEmpty()) {
            AABB bounds = shape.bounds();
            // For a full cube the offset is r·0.8 + 0.1, so it lies in 0.1–0.9. For a bottom
            // slab's y it is r·0.3 + 0.1, so 0.1–0.4. The max(0.0) keeps boxes thinner than 0.2
            // from producing a negative span.
            double x = pos.getX() + level.getRandom().nextDouble() * Math.max(0.0, bounds.getXsize() - 0.2) + 0.1 + bounds.minX;
            double y = pos.getY() + level.getRandom().nextDouble() * Math.max(0.0, bounds.getYsize() - 0.2) + 0.1 + bounds.minY;
            double z = pos.getZ() + level.getRandom().nextDouble() * Math.max(0.0, bounds.getZsize() - 0.2) + 0.1 + bounds.minZ;

            // The axis of the struck face is then pushed 0.1 outside the box, so the particle
            // appears on the face that was hit rather than inside the block.
            if (direction == Direction.DOWN) {
                y = pos.getY() + bounds.minY - 0.1;
            }
            if (direction == Direction.UP) {
                y = pos.getY() + bounds.maxY + 0.1;
            }
            if (direction == Direction.NORTH) {
                z = pos.getZ() + bounds.minZ - 0.1;
            }
            if (direction == Direction.SOUTH) {
                z = pos.getZ() + bounds.maxZ + 0.1;
            }
            if (direction == Direction.WEST) {
                x = pos.getX() + bounds.minX - 0.1;
            }
            if (direction == Direction.EAST) {
                x = pos.getX() + bounds.maxX + 0.1;
            }

            Minecraft.getInstance().particleEngine.add(
                    new TerrainParticle(level, x, y, z, 0.0, 0.0, 0.0, source, pos).setPower(0.2F).scale(0.6F));
        }

        // Cancelling prevents vanilla from spawning a second particle that uses the architectural
        // block's own texture.
        callback.cancel();
    }

    @Inject(method = "addDestroyBlockEffect", at = @At("HEAD"), cancellable = true)
    private void architectsdelight$sourceDestroyParticles(BlockPos pos, BlockState architectural, CallbackInfo callback) {
        if (!(architectural.getBlock() instanceof ArchitecturalAppearanceBlock)) {
            return;
        }

        ClientLevel level = (ClientLevel) (Object) this;
        BlockState source = FabricBreakMaterialCache.take(level, pos);
        // A fresh appearance lookup happens only when the cache returned nothing for this
        // position.
        if (source == null) {
            source = ArchitecturalMaterialProperties.appearanceState(level, pos);
        }

        // This effectively final copy is needed because source is reassigned above and the lambda
        // below cannot capture it.
        BlockState particleState = source;
        architectural.getShape(level, pos).forAllBoxes((x0, y0, z0, x1, y1, z1) -> {
            // Each dimension is capped at one block so that oversized boxes do not multiply the
            // particle count.
            double width = Math.min(1.0, x1 - x0);
            double height = Math.min(1.0, y1 - y0);
            double depth = Math.min(1.0, z1 - z0);

            // A full cube gives ceil(1 / 0.25) = 4 per axis, so 64 particles. A box 0.1 thick
            // gives ceil(0.4) = 1, which is raised to the minimum of 2.
            int xs = Math.max(2, (int) Math.ceil(width / 0.25));
            int ys = Math.max(2, (int) Math.ceil(height / 0.25));
            int zs = Math.max(2, (int) Math.ceil(depth / 0.25));

            for (int xi = 0; xi < xs; xi++) {
                for (int yi = 0; yi < ys; yi++) {
                    for (int zi = 0; zi < zs; zi++) {
                        // With xs = 4 the fractions are 0.125, 0.375, 0.625 and 0.875, which are
                        // the centres of equal cells.
                        double px = (xi + 0.5) / xs;
                        double py = (yi + 0.5) / ys;
                        double pz = (zi + 0.5) / zs;
                        // The velocity px − 0.5 points outward from the box centre, ranging from
                        // −0.375 to 0.375 when there are four cells.
                        Minecraft.getInstance().particleEngine.add(
                                new TerrainParticle(level,
                                        pos.getX() + px * width + x0,
                                        pos.getY() + py * height + y0,
                                        pos.getZ() + pz * depth + z0,
                                        px - 0.5,
                                        py - 0.5,
                                        pz - 0.5,
                                        particleState,
                                        pos));
                    }
                }
            }
        });

        callback.cancel();
    }
}
