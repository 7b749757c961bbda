/*
 * Builds world geometry for each architectural block entity on the client and hands it to the
 * render pipeline. extractRenderState reuses a cached mesh while the appearance, secondary
 * appearance, block state, model set and a fingerprint of the surrounding 3×3×3 blocks are
 * unchanged. Otherwise it calls buildGeometry and stores the result. submit only draws whatever
 * geometry the state holds. The cache is a WeakHashMap keyed by block entity, so an entry goes
 * away once its entity is no longer referenced elsewhere.
 */
package fr.solvolio.architectsdelight.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Renders placed architectural blocks.
 *
 * Geometry is built and cached in extractRenderState; submit does nothing but
 * forward that data. shouldRender limits rendering to the configured view
 * distance.
 */
public final class ArchitecturalBlockEntityRenderer
        implements BlockEntityRenderer<ArchitecturalBlockEntity, ArchitecturalRenderState> {

    /** Geometry cached per block entity. */
    private final Map<ArchitecturalBlockEntity, CacheEntry> geometryCache = new WeakHashMap<>();

    public ArchitecturalBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public ArchitecturalRenderState createRenderState() {
        return new ArchitecturalRenderState();
    }

    @Override
    public void extractRenderState(ArchitecturalBlockEntity entity, ArchitecturalRenderState state,
                                   float partialTicks, Vec3 cameraTranslation,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(entity, state, partialTicks, cameraTranslation, crumblingOverlay);
        // Outside a client level there is no lighting or neighbourhood to sample, so the cache
        // entry is dropped and an empty mesh is drawn.
        if (!(entity.getLevel() instanceof ClientLevel level)) {
            geometryCache.remove(entity);
            state.geometry = ArchitecturalGeometry.WorldGeometry.empty();
            return;
        }

        Identifier appearance = entity.getAppearance();
        Identifier secondaryAppearance = entity.getSecondaryAppearance();
        BlockState blockState = entity.getBlockState();
        Object modelSet = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
        long environment = environmentFingerprint(level, entity.getBlockPos());

        CacheEntry cached = geometryCache.get(entity);
        // Block state and model set are compared by identity. Block states are shared canonical
        // instances, and a resource reload that replaces the model set forces a rebuild even when
        // everything else matches.
        if (cached != null
                && cached.appearance().equals(appearance)
                && Objects.equals(cached.secondaryAppearance(), secondaryAppearance)
                && cached.blockState() == blockState
                && cached.modelSet() == modelSet
                && cached.environment() == environment) {
            state.geometry = cached.geometry();
            return;
        }

        // On any mismatch, including the first frame for an entity, the mesh is rebuilt and the
        // cache entry is replaced.
        state.geometry = buildGeometry(entity, blockState, appearance, secondaryAppearance, level);
        geometryCache.put(entity, new CacheEntry(
                appearance,
                secondaryAppearance,
                blockState,
                modelSet,
                environment,
                state.geometry));
    }

    /**
     * With a secondary appearance and both half boxes present, each half is built from its own
     * materials and is given the other half's boxes as the extra argument; the two meshes are then
     * merged. Otherwise the whole shape uses the primary materials, and any secondary appearance
     * is not drawn.
     */
    private static ArchitecturalGeometry.WorldGeometry buildGeometry(ArchitecturalBlockEntity entity,
                                                                     BlockState blockState,
                                                                     Identifier appearance,
                                                                     @Nullable Identifier secondaryAppearance,
                                                                     ClientLevel level) {
        BlockPos pos = entity.getBlockPos();
        ArchitecturalGeometry.MaterialSet primaryMaterials = ArchitecturalGeometry.resolveMaterials(appearance, level, pos);
        AABB primaryHalf = ArchitecturalVisualGeometry.primaryHalfBox(blockState);
        AABB secondaryHalf = ArchitecturalVisualGeometry.secondaryHalfBox(blockState);
        if (secondaryAppearance != null && primaryHalf != null && secondaryHalf != null) {
            List<AABB> primaryBoxes = List.of(primaryHalf);
            List<AABB> secondaryBoxes = List.of(secondaryHalf);
            ArchitecturalGeometry.WorldGeometry primaryGeometry = ArchitecturalGeometry.buildWorldGeometry(
                    primaryBoxes, primaryMaterials, level, pos, blockState, secondaryBoxes);
            ArchitecturalGeometry.MaterialSet secondaryMaterials = ArchitecturalGeometry.resolveMaterials(
                    secondaryAppearance, level, pos);
            ArchitecturalGeometry.WorldGeometry secondaryGeometry = ArchitecturalGeometry.buildWorldGeometry(
                    secondaryBoxes, secondaryMaterials, level, pos, blockState, primaryBoxes);
            return ArchitecturalGeometry.combineWorldGeometry(primaryGeometry, secondaryGeometry);
        }
        return ArchitecturalGeometry.buildWorldGeometry(
                ArchitecturalVisualGeometry.worldBoxes(blockState, level, pos),
                primaryMaterials, level, pos, blockState);
    }

    @Override
    public void submit(ArchitecturalRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        // breakProgress is filled in by the super call during extraction, so the crumbling overlay
        // is applied to the same cached mesh.
        ArchitecturalGeometry.submitWorld(state.geometry, pose, collector, state.breakProgress);
    }

    @Override
    public boolean shouldRender(ArchitecturalBlockEntity entity, Vec3 cameraPosition) {
        // Render within the configured view distance.
        int viewDistance = (Minecraft.getInstance().options.renderDistance().get() + 1) * 16;
        return Vec3.atCenterOf(entity.getBlockPos()).closerThan(cameraPosition, viewDistance);
    }

    /**
     * Hashes the 27 positions around and including the block. For each it mixes in the block
     * state's identity hash, its packed light, and the appearances of any appearance holder there.
     * A neighbour change, a light change or a neighbour's new look therefore yields a different
     * value and forces a rebuild.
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
                        Identifier secondary = neighbor.getSecondaryAppearance();
                        if (secondary != null) {
                            hash = mix(hash, secondary.hashCode());
                        }
                    }
                }
            }
        }
        // Ambient occlusion changes the lighting, so it is part of the fingerprint.
        return mix(hash, Minecraft.getInstance().options.ambientOcclusion().get() ? 1 : 0);
    }

    /**
     * Xor-then-multiply step over 64 bits. toUnsignedLong keeps a negative int such as -1 from
     * filling the upper 32 bits, so it mixes in as 0xFFFFFFFF.
     */
    private static long mix(long hash, int value) {
        return (hash ^ Integer.toUnsignedLong(value)) * 0x0000_0100_0000_01b3L;
    }

    /**
     * Everything the cached mesh depends on, plus the mesh itself; a cache hit requires all five
     * inputs to match.
     */
    private record CacheEntry(Identifier appearance,
                              @Nullable Identifier secondaryAppearance,
                              BlockState blockState,
                              Object modelSet,
                              long environment,
                              ArchitecturalGeometry.WorldGeometry geometry) {
    }
}
