/*
 * Renders architectural chests as world geometry with a lid that swings open, plus the lock part
 * from the standard chest model. extractRenderState fills in facing, chest type, openness and
 * light every frame. It then reuses or rebuilds three cached meshes: the full closed shape, and
 * the body and lid obtained by cutting each shape box at LID_BOTTOM. submit eases the openness and
 * draws either the closed mesh or the body with a rotated lid, then the lock at the same angle.
 * The weakly keyed cache is invalidated from appearance, block state, model set and a
 * neighbourhood fingerprint.
 */
package fr.solvolio.architectsdelight.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalChestBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiblockChestResources;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Chest variant of the architectural renderer. The geometry is split into body
 * and lid at LID_BOTTOM so the lid can be rotated around its hinge as the chest
 * opens; the vanilla lock is drawn on top.
 */
public final class ArchitecturalChestBlockEntityRenderer
        implements BlockEntityRenderer<ArchitecturalChestBlockEntity, ArchitecturalChestRenderState> {
    /**
     * Height of the cut between body and lid, in block units. It equals the 0.625 pivot height
     * used by rotateLid.
     */
    private static final double LID_BOTTOM = 10.0 / 16.0;
    private final Map<ArchitecturalChestBlockEntity, CacheEntry> geometryCache = new WeakHashMap<>();
    private final SpriteGetter sprites;
    private final MultiblockChestResources<ModelPart> locks;

    public ArchitecturalChestBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        sprites = context.sprites();
        // One lock part per chest layer, so select can pick the single, left or right variant from
        // the chest type.
        locks = ChestRenderer.LAYERS.map(layer -> context.bakeLayer(layer).getChild("lock"));
    }

    @Override
    public ArchitecturalChestRenderState createRenderState() { return new ArchitecturalChestRenderState(); }

    @Override
    public void extractRenderState(ArchitecturalChestBlockEntity entity,
                                   ArchitecturalChestRenderState state,
                                   float partialTicks,
                                   Vec3 cameraPosition,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraPosition, breakProgress);
        // Without a client level the state is reset to empty meshes and a closed single chest, so
        // submit draws only a closed lock.
        if (!(entity.getLevel() instanceof ClientLevel level)) {
            geometryCache.remove(entity);
            state.closed = ArchitecturalGeometry.WorldGeometry.empty();
            state.body = ArchitecturalGeometry.WorldGeometry.empty();
            state.lid = ArchitecturalGeometry.WorldGeometry.empty();
            state.type = ChestType.SINGLE;
            state.open = 0.0F;
            return;
        }

        Identifier appearance = entity.getAppearance();
        BlockState blockState = entity.getBlockState();
        // Facing, type and openness change without a rebuild and are read before the cache check,
        // so the lid animates even on cache hits.
        state.facing = blockState.getValue(ChestBlock.FACING);
        state.type = blockState.getValue(ChestBlock.TYPE);
        if (blockState.getBlock() instanceof ChestBlock chestBlock) {
            DoubleBlockCombiner.NeighborCombineResult<? extends ChestBlockEntity> combined =
                    chestBlock.combine(blockState, level, entity.getBlockPos(), true);
            state.open = combined.apply(ChestBlock.opennessCombiner(entity)).get(partialTicks);
            // For a double chest, the light of both halves is combined, and the result replaces
            // this half's own light.
            if (state.type != ChestType.SINGLE) {
                state.lightCoords = combined.apply(new BrightnessCombiner<>()).applyAsInt(state.lightCoords);
            }
        } else {
            // If the block is not a ChestBlock there is no neighbour to combine with, so openness
            // comes from the entity alone.
            state.open = entity.getOpenNess(partialTicks);
        }
        Object modelSet = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
        long environment = environmentFingerprint(level, entity.getBlockPos());
        CacheEntry cached = geometryCache.get(entity);
        if (cached != null
                && cached.appearance().equals(appearance)
                && cached.blockState() == blockState
                && cached.modelSet() == modelSet
                && cached.environment() == environment) {
            state.closed = cached.closed();
            state.body = cached.body();
            state.lid = cached.lid();
            return;
        }

        ArchitecturalGeometry.MaterialSet materials =
                ArchitecturalGeometry.resolveMaterials(appearance, level, entity.getBlockPos());
        // The block's shape boxes feed both the uncut closed mesh and the body/lid split.
        List<AABB> fullBoxes = blockState.getShape(level, entity.getBlockPos()).toAabbs();
        ChestBoxes boxes = splitBoxes(fullBoxes);
        state.closed = ArchitecturalGeometry.buildWorldGeometry(
                fullBoxes, materials, level, entity.getBlockPos(), blockState);
        state.body = ArchitecturalGeometry.buildWorldGeometry(
                boxes.body(), materials, level, entity.getBlockPos(), blockState);
        state.lid = ArchitecturalGeometry.buildWorldGeometry(
                boxes.lid(), materials, level, entity.getBlockPos(), blockState);
        geometryCache.put(entity, new CacheEntry(appearance, blockState, modelSet, environment,
                state.closed, state.body, state.lid));
    }

    @Override
    public void submit(ArchitecturalChestRenderState state, PoseStack pose,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        // Cubic ease-out of the raw openness. An openness of 0.5 becomes 1 − 0.5³ = 0.875, giving
        // a lid angle of 78.75°; 0 stays 0 and 1 stays 1.
        float open = 1.0F - (float) Math.pow(1.0F - state.open, 3.0);
        // A fully closed chest draws the uncut mesh instead of separate body and lid.
        if (open <= 0.0F) {
            ArchitecturalGeometry.submitWorld(state.closed, pose, collector, state.breakProgress);
            submitVanillaLock(state, pose, collector, open);
            return;
        }
        ArchitecturalGeometry.submitWorld(state.body, pose, collector, state.breakProgress);
        // The lid rotation is pushed and popped so it affects only the lid and not the lock, which
        // applies its own transform.
        pose.pushPose();
        rotateLid(pose, state.facing, open * 90.0F);
        ArchitecturalGeometry.submitWorld(state.lid, pose, collector, state.breakProgress);
        pose.popPose();
        submitVanillaLock(state, pose, collector, open);
    }

    @Override
    public boolean shouldRender(ArchitecturalChestBlockEntity entity, Vec3 cameraPosition) {
        // Same distance rule as the plain renderer: (render distance + 1) × 16 blocks from the
        // block centre.
        int viewDistance = (Minecraft.getInstance().options.renderDistance().get() + 1) * 16;
        return Vec3.atCenterOf(entity.getBlockPos()).closerThan(cameraPosition, viewDistance);
    }

    /**
     * Unlike the plain renderer's fingerprint, only the primary appearance of neighbouring holders
     * is hashed, in step with a cache key that holds no secondary appearance.
     */
    private static long environmentFingerprint(ClientLevel level, BlockPos center) {
        long hash = 0xcbf2_9ce4_8422_2325L;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    cursor.setWithOffset(center, x, y, z);
                    BlockState state = level.getBlockState(cursor);
                    hash = mix(hash, System.identityHashCode(state));
                    hash = mix(hash, LightCoordsUtil.getLightCoords(level, cursor));
                    if (level.getBlockEntity(cursor) instanceof ArchitecturalAppearanceHolder neighbor) {
                        hash = mix(hash, neighbor.getAppearance().hashCode());
                    }
                }
            }
        }
        return mix(hash, Minecraft.getInstance().options.ambientOcclusion().get() ? 1 : 0);
    }

    /**
     * Same xor-then-multiply step as the plain renderer, with the int widened as unsigned.
     */
    private static long mix(long hash, int value) {
        return (hash ^ Integer.toUnsignedLong(value)) * 0x0000_0100_0000_01b3L;
    }

    /**
     * Boxes that straddle LID_BOTTOM are cut in two. A box entirely below goes only to the body,
     * and one entirely above goes only to the lid. Example: a box from y 0.0625 to 0.875 yields a
     * body box 0.0625–0.625 and a lid box 0.625–0.875, while a box ending exactly at 0.625 goes to
     * the body only.
     */
    private static ChestBoxes splitBoxes(List<AABB> boxes) {
        List<AABB> body = new ArrayList<>();
        List<AABB> lid = new ArrayList<>();
        for (AABB box : boxes) {
            if (box.minY < LID_BOTTOM) {
                body.add(new AABB(box.minX, box.minY, box.minZ, box.maxX, Math.min(box.maxY, LID_BOTTOM), box.maxZ));
            }
            if (box.maxY > LID_BOTTOM) {
                lid.add(new AABB(box.minX, Math.max(box.minY, LID_BOTTOM), box.minZ, box.maxX, box.maxY, box.maxZ));
            }
        }
        return new ChestBoxes(List.copyOf(body), List.copyOf(lid));
    }

    /** Rotates the lid around its hinge at the back edge of the chest. */
    private static void rotateLid(PoseStack pose, Direction facing, float angle) {
        // Each pivot sits at height 0.625, one sixteenth in from the side opposite the facing; for
        // example, z = 0.9375 for NORTH. The angle's sign is negated for SOUTH and WEST. UP and
        // DOWN leave the pose unchanged.
        switch (facing) {
            case NORTH -> pose.rotateAround(Axis.XP.rotationDegrees(angle), 0.5F, 0.625F, 0.9375F);
            case SOUTH -> pose.rotateAround(Axis.XP.rotationDegrees(-angle), 0.5F, 0.625F, 0.0625F);
            case WEST -> pose.rotateAround(Axis.ZP.rotationDegrees(-angle), 0.9375F, 0.625F, 0.5F);
            case EAST -> pose.rotateAround(Axis.ZP.rotationDegrees(angle), 0.0625F, 0.625F, 0.5F);
            default -> {
            }
        }
    }

    /**
     * Draws the lock in the chest model's own space after ChestRenderer.modelTransformation. It
     * rotates about the model-space point (0, 9/16, 1/16) by the negated eased angle, so it
     * follows the lid. The lock uses the possibly combined chest light and carries the crumbling
     * overlay.
     */
    private void submitVanillaLock(ArchitecturalChestRenderState state, PoseStack pose,
                                   SubmitNodeCollector collector, float open) {
        ModelPart lock = locks.select(state.type);
        SpriteId sprite = Sheets.CHEST_REGULAR.select(state.type);
        pose.pushPose();
        pose.mulPose(ChestRenderer.modelTransformation(state.facing));
        if (open > 0.0F) {
            pose.rotateAround(Axis.XP.rotationDegrees(-open * 90.0F), 0.0F, 9.0F / 16.0F, 1.0F / 16.0F);
        }
        collector.submitModelPart(lock, pose, sprite.renderType(RenderTypes::entityCutoutCull),
                state.lightCoords, OverlayTexture.NO_OVERLAY, sprites.get(sprite), -1,
                state.breakProgress, 0);
        pose.popPose();
    }

    private record ChestBoxes(List<AABB> body, List<AABB> lid) {}
    /**
     * The cached meshes and the inputs they were built from. The closed mesh is kept alongside
     * body and lid so the closed case needs no extra build.
     */
    private record CacheEntry(Identifier appearance,
                              BlockState blockState,
                              Object modelSet,
                              long environment,
                              ArchitecturalGeometry.WorldGeometry closed,
                              ArchitecturalGeometry.WorldGeometry body,
                              ArchitecturalGeometry.WorldGeometry lid) {}
}
