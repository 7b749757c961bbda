/*
 * Turns a block identifier into per-face textures and builds the matching geometry for an
 * arbitrary set of boxes, both for world rendering and for item rendering. resolveMaterials reads
 * the appearance block's baked model and records, for each of the six directions, every distinct
 * material together with its tint colour. buildWorldGeometry then cuts the boxes into a grid of
 * cells, keeps only cell faces that touch neither a filled cell nor a neighbour occluder, and
 * bakes one quad per kept face and material. It lights those quads and groups them by chunk layer.
 * The submit methods hand the prepared quads to a SubmitNodeCollector, so materials must be
 * resolved before geometry is built, and geometry must be built before it is submitted. Every
 * returned collection is an immutable copy, and the class holds no mutable state of its own.
 */
package fr.solvolio.architectsdelight.client.render;

import com.mojang.blaze3d.platform.Transparency;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.BlockModelLighter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

/**
 * Stateless helper with only static members; the private constructor keeps it from being
 * instantiated.
 */
public final class ArchitecturalGeometry {
    /**
     * Tolerance in block units: it places occlusion probes just outside a face plane and lets box
     * edges that sit barely outside the boxes' span still count when grid coordinates are built.
     */
    private static final double SURFACE_EPSILON = 1.0E-5D;

    private ArchitecturalGeometry() {
    }

    /**
     * Looks up the sanitized appearance in the block registry and uses the default state's model.
     * For each direction it uses the model's quads, or the particle material when that face has
     * none. With a null level, tints come from the state alone, which is the item path. The
     * returned map holds an entry for all six directions.
     */
    public static MaterialSet resolveMaterials(Identifier requestedAppearance, @Nullable BlockAndTintGetter level, BlockPos pos) {
        Minecraft minecraft = Minecraft.getInstance();
        Identifier appearance = sanitizeAppearance(requestedAppearance);
        Block sourceBlock = BuiltInRegistries.BLOCK.getValue(appearance);
        BlockState sourceState = sourceBlock.defaultBlockState();
        BlockStateModel model = minecraft.getModelManager().getBlockStateModelSet().get(sourceState);
        List<BlockStateModelPart> parts = new ArrayList<>();
        // Seeding from the state seed at pos makes random model variants pick the same parts for
        // the same position each time.
        model.collectParts(RandomSource.create(sourceState.getSeed(pos)), parts);
        // Used only for faces where the model offers no quad at all, so that every direction still
        // gets at least one material.
        Material.Baked fallbackMaterial = model.particleMaterial();
        int blockEmission = sourceState.getLightEmission();
        Map<Direction, List<FaceMaterial>> byFace = new EnumMap<>(Direction.class);

        for (Direction direction : Direction.values()) {
            List<BakedQuad> candidates = collectFaceQuads(parts, direction);
            // Keep every distinct material on the face so tinted and overlay quads are all rendered.
            LinkedHashSet<FaceMaterial> faceMaterials = new LinkedHashSet<>();
            if (candidates.isEmpty()) {
                Transparency transparency = fallbackMaterial.sprite().transparency();
                // A material flagged forceTranslucent is widened to translucent even when its
                // sprite alone would be opaque or cutout.
                if (fallbackMaterial.forceTranslucent()) {
                    transparency = transparency.or(Transparency.TRANSLUCENT);
                }
                // Tint index -1 and colour -1 mark this fallback as untinted; shade is on and the
                // block's own light emission is kept.
                BakedQuad.MaterialInfo info = BakedQuad.MaterialInfo.of(fallbackMaterial, transparency, -1, true, blockEmission);
                faceMaterials.add(new FaceMaterial(info, -1));
            } else {
                for (BakedQuad quad : candidates) {
                    BakedQuad.MaterialInfo original = quad.materialInfo();
                    // The quad keeps the brighter of its own emission and the block's, e.g. quad 0
                    // and block 15 give 15, so an emissive source block glows on every face.
                    BakedQuad.MaterialInfo info = withEmission(original, Math.max(original.lightEmission(), blockEmission));
                    int color = resolveTint(minecraft, sourceState, info.tintIndex(), level, pos);
                    // The set compares records, so quads that share both material info and tint
                    // colour collapse into one entry, while insertion order keeps the model's quad
                    // order.
                    faceMaterials.add(new FaceMaterial(info, color));
                }
            }
            byFace.put(direction, List.copyOf(faceMaterials));
        }

        return new MaterialSet(appearance, sourceState, Map.copyOf(byFace));
    }

    private static Identifier sanitizeAppearance(Identifier appearance) {
        return ModContent.sanitizeAppearance(appearance);
    }

    /**
     * Gathers the culled quads for this direction from every part. Only when no part has any does
     * it fall back to unculled quads whose own direction matches, and it returns an empty list
     * when neither kind exists.
     */
    private static List<BakedQuad> collectFaceQuads(List<BlockStateModelPart> parts, Direction direction) {
        List<BakedQuad> candidates = new ArrayList<>();
        for (BlockStateModelPart part : parts) {
            candidates.addAll(part.getQuads(direction));
        }
        if (!candidates.isEmpty()) {
            return candidates;
        }

        // Fall back to unculled quads facing the requested direction.
        for (BlockStateModelPart part : parts) {
            for (BakedQuad quad : part.getQuads(null)) {
                if (quad.direction() == direction) {
                    candidates.add(quad);
                }
            }
        }
        return candidates;
    }

    /**
     * Returns the same instance when the emission already matches. Otherwise it copies every other
     * field unchanged into a new MaterialInfo with the new emission.
     */
    private static BakedQuad.MaterialInfo withEmission(BakedQuad.MaterialInfo info, int lightEmission) {
        if (info.lightEmission() == lightEmission) {
            return info;
        }
        return new BakedQuad.MaterialInfo(
                info.sprite(),
                info.layer(),
                info.itemRenderType(),
                info.tintIndex(),
                info.shade(),
                lightEmission
        );
    }

    /**
     * Returns -1 for no tint when the index is negative or the block has no tint source for it.
     * Otherwise it returns the level-aware colour, or the state-only colour without a level.
     */
    private static int resolveTint(Minecraft minecraft, BlockState state, int tintIndex, @Nullable BlockAndTintGetter level, BlockPos pos) {
        if (tintIndex < 0) {
            return -1;
        }
        BlockTintSource tint = minecraft.getBlockColors().getTintSource(state, tintIndex);
        if (tint == null) {
            return -1;
        }
        int color = level == null ? tint.color(state) : tint.colorInWorld(state, level, pos);
        // A colour with zero alpha is made opaque, e.g. 0x0033AA11 becomes 0xFF33AA11, so
        // multiplying it into vertex colours cannot make the quad invisible.
        return ARGB.alpha(color) == 0 ? ARGB.opaque(color) : color;
    }

    /**
     * Box layout used when no world-specific boxes are at hand; it delegates to the item boxes for
     * the shape.
     */
    public static List<AABB> defaultBoxes(ArchitecturalShape shape) {
        return ArchitecturalVisualGeometry.itemBoxes(shape);
    }

    public static WorldGeometry buildWorldGeometry(
            List<AABB> boxes,
            MaterialSet materials,
            BlockAndTintGetter level,
            BlockPos pos,
            BlockState renderedState
    ) {
        // Same as the full overload, with no extra local occluders.
        return buildWorldGeometry(boxes, materials, level, pos, renderedState, List.of());
    }

    /**
     * Builds lit, layer-sorted quads for the given boxes at pos. It gathers the neighbour
     * occluders per side, adds any local ones, and keeps only the visible cell faces. It then
     * bakes and lights a quad for each face material, and the result always holds a list for every
     * ChunkSectionLayer, possibly empty.
     */
    public static WorldGeometry buildWorldGeometry(
            List<AABB> boxes,
            MaterialSet materials,
            BlockAndTintGetter level,
            BlockPos pos,
            BlockState renderedState,
            List<AABB> localOccluders
    ) {
        // Local occluders are added to the neighbour occluders of every direction.
        Map<Direction, List<AABB>> occluders = new EnumMap<>(Direction.class);
        // Neighbour boxes arrive already moved into this block's coordinates, so they can be
        // tested directly against this block's faces.
        occluders.putAll(collectOccluders(level, pos, materials));
        if (!localOccluders.isEmpty()) {
            for (Direction direction : Direction.values()) {
                // A direction with no neighbour occluder has no map entry, hence the empty default
                // before the local boxes are appended.
                List<AABB> combined = new ArrayList<>(occluders.getOrDefault(direction, List.of()));
                combined.addAll(localOccluders);
                occluders.put(direction, List.copyOf(combined));
            }
        }
        // Each occluder list is only consulted for faces pointing the same way, so a local
        // occluder hides faces of any direction that it covers just outside their plane.
        List<SurfaceCell> surfaces = buildSurface(boxes, Map.copyOf(occluders));
        Map<ChunkSectionLayer, List<LitQuad>> byLayer = new EnumMap<>(ChunkSectionLayer.class);
        // Every layer is pre-filled so that byLayer.get for a material's layer below never returns
        // null.
        for (ChunkSectionLayer layer : ChunkSectionLayer.values()) {
            byLayer.put(layer, new ArrayList<>());
        }

        BlockModelLighter lighter = new BlockModelLighter();
        // Smooth lighting needs the client option turned on and a non-emissive rendered state;
        // light-emitting states always get flat lighting.
        boolean ambientOcclusion = Minecraft.getInstance().options.ambientOcclusion().get()
                && renderedState.getLightEmission() == 0;
        for (SurfaceCell surface : surfaces) {
            List<FaceMaterial> faceMaterials = materials.faces().get(surface.direction());
            if (faceMaterials == null) {
                continue;
            }
            for (FaceMaterial material : faceMaterials) {
                // Each material on a face produces its own quad over the same cell, so base and
                // overlay materials stack as separate quads.
                BakedQuad quad = bakeFace(surface, material.info());
                QuadInstance lighting = new QuadInstance();
                if (ambientOcclusion) {
                    lighter.prepareQuadAmbientOcclusion(level, renderedState, pos, quad, lighting);
                } else {
                    lighter.prepareQuadFlat(level, renderedState, pos, -1, quad, lighting);
                }
                // A colour of -1 means untinted, so only tinted materials multiply their colour
                // into the prepared per-vertex colours.
                if (material.color() != -1) {
                    lighting.multiplyColor(material.color());
                }
                lighting.setOverlayCoords(OverlayTexture.NO_OVERLAY);
                // The quad lands in the layer named by its material, so one face can contribute to
                // several layers.
                byLayer.get(material.info().layer()).add(new LitQuad(quad, lighting));
            }
        }

        // The lists are frozen per layer so that the returned geometry can be shared and submitted
        // repeatedly without copying.
        Map<ChunkSectionLayer, List<LitQuad>> immutableLayers = new EnumMap<>(ChunkSectionLayer.class);
        for (Map.Entry<ChunkSectionLayer, List<LitQuad>> entry : byLayer.entrySet()) {
            immutableLayers.put(entry.getKey(), List.copyOf(entry.getValue()));
        }
        return new WorldGeometry(Map.copyOf(immutableLayers));
    }

    /**
     * Joins two geometries layer by layer, putting first's quads before second's. A layer missing
     * from either counts as empty, and the result holds every layer.
     */
    public static WorldGeometry combineWorldGeometry(WorldGeometry first, WorldGeometry second) {
        Map<ChunkSectionLayer, List<LitQuad>> combined = new EnumMap<>(ChunkSectionLayer.class);
        for (ChunkSectionLayer layer : ChunkSectionLayer.values()) {
            List<LitQuad> quads = new ArrayList<>(first.layers().getOrDefault(layer, List.of()));
            quads.addAll(second.layers().getOrDefault(layer, List.of()));
            combined.put(layer, List.copyOf(quads));
        }
        return new WorldGeometry(Map.copyOf(combined));
    }

    /**
     * Item variant: it uses no occluders, so only faces between adjacent filled cells are dropped.
     * The quads carry no lighting or tint, because tint is supplied at submission through
     * tintLayers.
     */
    public static List<BakedQuad> buildItemQuads(List<AABB> boxes, MaterialSet materials) {
        List<BakedQuad> quads = new ArrayList<>();
        for (SurfaceCell surface : buildSurface(boxes, Map.of())) {
            List<FaceMaterial> faceMaterials = materials.faces().get(surface.direction());
            if (faceMaterials == null) {
                continue;
            }
            for (FaceMaterial material : faceMaterials) {
                quads.add(bakeFace(surface, material.info()));
            }
        }
        return List.copyOf(quads);
    }

    /**
     * Submits one custom geometry node per non-empty layer with that layer's moving-block render
     * type. When a crumbling overlay is given, it resubmits all quads from every layer once more
     * under the destroy render type for the current stage.
     */
    public static void submitWorld(
            WorldGeometry geometry,
            PoseStack poseStack,
            SubmitNodeCollector collector,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        for (ChunkSectionLayer layer : ChunkSectionLayer.values()) {
            List<LitQuad> quads = geometry.layers().getOrDefault(layer, List.of());
            if (quads.isEmpty()) {
                continue;
            }
            // The switch has no default, so adding a ChunkSectionLayer constant makes this
            // expression fail to compile until it is mapped.
            RenderType renderType = switch (layer) {
                case SOLID -> RenderTypes.solidMovingBlock();
                case CUTOUT -> RenderTypes.cutoutMovingBlock();
                case TRANSLUCENT -> RenderTypes.translucentMovingBlock();
            };
            // The lambda writes each stored quad with its precomputed per-vertex colour, light and
            // overlay.
            collector.submitCustomGeometry(poseStack, renderType, (pose, buffer) -> {
                for (LitQuad quad : quads) {
                    buffer.putBakedQuad(pose, quad.quad(), quad.lighting());
                }
            });
        }
        if (breakProgress != null) {
            // The crack overlay covers every layer's quads together, so all of them are flattened
            // into one list.
            List<LitQuad> allQuads = geometry.layers().values().stream().flatMap(List::stream).toList();
            if (!allQuads.isEmpty()) {
                collector.submitCustomGeometry(
                        poseStack,
                        ModelBakery.DESTROY_TYPES.get(breakProgress.progress()),
                        (pose, buffer) -> {
                            // The decal generator wraps the buffer and derives crack texture
                            // coordinates from the camera pose instead of the quads' own UVs.
                            SheetedDecalTextureGenerator generator = new SheetedDecalTextureGenerator(
                                    buffer,
                                    breakProgress.cameraPose(),
                                    1.0F
                            );
                            for (LitQuad quad : allQuads) {
                                generator.putBakedQuad(pose, quad.quad(), quad.lighting());
                            }
                        }
                );
            }
        }
    }

    /**
     * Draws all quads in the translucent moving-block type regardless of their stored layer.
     * Vertex colours are multiplied by white with the given alpha, e.g. alpha 128 roughly halves
     * opacity and keeps RGB. It does nothing when the geometry is empty.
     */
    public static void submitPreview(
            WorldGeometry geometry,
            PoseStack poseStack,
            SubmitNodeCollector collector,
            int alpha
    ) {
        List<LitQuad> allQuads = geometry.layers().values().stream().flatMap(List::stream).toList();
        if (allQuads.isEmpty()) {
            return;
        }
        int alphaColor = ARGB.white(alpha);
        collector.submitCustomGeometry(poseStack, RenderTypes.translucentMovingBlock(), (pose, buffer) -> {
            for (LitQuad quad : allQuads) {
                // A fresh lighting copy is made for each quad on each submission, so the stored
                // geometry's colours are never altered by the preview alpha.
                buffer.putBakedQuad(pose, quad.quad(), copyLighting(quad.lighting(), alphaColor));
            }
        });
    }

    /**
     * Builds a new QuadInstance from source for all four vertices, multiplying each colour by
     * colorMultiplier and copying its light coordinates. It also copies the overlay coordinates
     * and leaves source untouched.
     */
    private static QuadInstance copyLighting(QuadInstance source, int colorMultiplier) {
        QuadInstance copy = new QuadInstance();
        for (int vertex = 0; vertex < 4; vertex++) {
            copy.setColor(vertex, ARGB.multiply(source.getColor(vertex), colorMultiplier));
            copy.setLightCoords(vertex, source.getLightCoords(vertex));
        }
        copy.setOverlayCoords(source.overlayCoords());
        return copy;
    }

    /**
     * Passes prebuilt item quads to the collector with display context NONE and the material set's
     * per-index tint colours. Foil is STANDARD only when hasFoil is set.
     */
    public static void submitItem(
            List<BakedQuad> quads,
            MaterialSet materials,
            PoseStack poseStack,
            SubmitNodeCollector collector,
            int lightCoords,
            int overlayCoords,
            boolean hasFoil,
            int outlineColor
    ) {
        collector.submitItem(
                poseStack,
                ItemDisplayContext.NONE,
                lightCoords,
                overlayCoords,
                outlineColor,
                materials.tintLayers(),
                quads,
                hasFoil ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE
        );
    }

    /**
     * For each side it finds boxes on the neighbour that should hide this block's faces. If the
     * occlusion shape is empty, a two-appearance holder contributes the halves showing this
     * appearance, and a matching neighbour contributes its real footprint. Boxes are then shifted
     * by one block toward that side, and sides with nothing are left out.
     */
    private static Map<Direction, List<AABB>> collectOccluders(
            BlockAndTintGetter level,
            BlockPos pos,
            MaterialSet materials
    ) {
        Map<Direction, List<AABB>> result = new EnumMap<>(Direction.class);
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighborState = level.getBlockState(neighborPos);
            List<AABB> neighborBoxes = neighborState.getOcclusionShape().toAabbs();
            AABB primaryHalf = ArchitecturalVisualGeometry.primaryHalfBox(neighborState);
            AABB secondaryHalf = ArchitecturalVisualGeometry.secondaryHalfBox(neighborState);
            // This branch applies only to an empty occlusion shape on a holder that has a
            // secondary appearance and whose two half boxes are both known.
            if (neighborBoxes.isEmpty()
                    && level.getBlockEntity(neighborPos) instanceof ArchitecturalAppearanceHolder holder
                    && holder.getSecondaryAppearance() != null
                    && primaryHalf != null
                    && secondaryHalf != null) {
                // Without an occlusion shape, only the halves sharing this appearance occlude.
                List<AABB> matchingHalves = new ArrayList<>(2);
                // Either half, both or neither may match; with neither, the list stays empty and
                // the matching-face check below gets its turn.
                if (materials.appearance().equals(holder.getAppearance())) matchingHalves.add(primaryHalf);
                if (materials.appearance().equals(holder.getSecondaryAppearance())) matchingHalves.add(secondaryHalf);
                neighborBoxes = List.copyOf(matchingHalves);
            }
            // Matching neighbours without an occlusion shape occlude with their actual footprint.
            if (neighborBoxes.isEmpty() && shouldCullMatchingFace(level, neighborPos, neighborState, materials, direction)) {
                // A holder neighbour uses its visual world boxes, and any other block its regular
                // shape.
                neighborBoxes = level.getBlockEntity(neighborPos) instanceof ArchitecturalAppearanceHolder
                        ? ArchitecturalVisualGeometry.worldBoxes(neighborState, level, neighborPos)
                        : neighborState.getShape(level, neighborPos).toAabbs();
            }
            if (!neighborBoxes.isEmpty()) {
                // E.g. a full cube above, 0..1 on y, becomes 1..2, so the probe just above an UP
                // face at y 1 falls inside it.
                List<AABB> shifted = neighborBoxes.stream()
                        .map(box -> box.move(direction.getStepX(), direction.getStepY(), direction.getStepZ()))
                        .toList();
                result.put(direction, shifted);
            }
        }
        return Map.copyOf(result);
    }

    /**
     * True when the neighbour shows this set's appearance and is either a holder or a block the
     * source state skips rendering against in this direction. A holder is compared by its primary
     * appearance and any other block by its registry key.
     */
    private static boolean shouldCullMatchingFace(BlockAndTintGetter level, BlockPos neighborPos, BlockState neighborState,
                                                  MaterialSet materials, Direction direction) {
        boolean sameAppearance;
        boolean architecturalNeighbor;
        if (level.getBlockEntity(neighborPos) instanceof ArchitecturalAppearanceHolder holder) {
            sameAppearance = materials.appearance().equals(holder.getAppearance());
            architecturalNeighbor = true;
        } else {
            sameAppearance = materials.appearance().equals(BuiltInRegistries.BLOCK.getKey(neighborState.getBlock()));
            architecturalNeighbor = false;
        }

        // Architectural neighbours with the same appearance always cull; vanilla neighbours
        // only when the source block skips rendering against itself.
        return sameAppearance
                && (architecturalNeighbor || materials.sourceState().skipRendering(materials.sourceState(), direction));
    }

    /**
     * Splits space at every box and occluder edge into a grid of cells, marks cells lying inside
     * the boxes, and returns each filled cell face that has no filled neighbour and fails the
     * occluder probe. Occluder edges split faces, e.g. a 0..1 box with an occluder edge at 0.5
     * gives x cells 0..0.5 and 0.5..1, so each piece is either fully covered or not.
     */
    private static List<SurfaceCell> buildSurface(List<AABB> boxes, Map<Direction, List<AABB>> occluders) {
        List<AABB> allOccluders = occluders.values().stream().flatMap(List::stream).toList();
        List<Double> xs = coordinates(boxes, allOccluders, Direction.Axis.X);
        List<Double> ys = coordinates(boxes, allOccluders, Direction.Axis.Y);
        List<Double> zs = coordinates(boxes, allOccluders, Direction.Axis.Z);
        int xSize = xs.size() - 1;
        int ySize = ys.size() - 1;
        int zSize = zs.size() - 1;
        boolean[][][] filled = new boolean[xSize][ySize][zSize];

        for (int x = 0; x < xSize; x++) {
            for (int y = 0; y < ySize; y++) {
                for (int z = 0; z < zSize; z++) {
                    // No box edge lies strictly inside a cell, so testing the cell centre decides
                    // the whole cell and stays clear of edge cases on box boundaries.
                    double cx = (xs.get(x) + xs.get(x + 1)) * 0.5D;
                    double cy = (ys.get(y) + ys.get(y + 1)) * 0.5D;
                    double cz = (zs.get(z) + zs.get(z + 1)) * 0.5D;
                    filled[x][y][z] = contains(boxes, cx, cy, cz);
                }
            }
        }

        List<SurfaceCell> surfaces = new ArrayList<>();
        for (int x = 0; x < xSize; x++) {
            for (int y = 0; y < ySize; y++) {
                for (int z = 0; z < zSize; z++) {
                    if (!filled[x][y][z]) {
                        continue;
                    }
                    double x0 = xs.get(x);
                    double x1 = xs.get(x + 1);
                    double y0 = ys.get(y);
                    double y1 = ys.get(y + 1);
                    double z0 = zs.get(z);
                    double z1 = zs.get(z + 1);
                    // Each filled cell is checked on all six sides; adjacent filled cells hide the
                    // faces between them, which merges overlapping boxes into one outer shell.
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.WEST, x, y, z, x0, x1, y0, y1, z0, z1);
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.EAST, x, y, z, x0, x1, y0, y1, z0, z1);
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.DOWN, x, y, z, x0, x1, y0, y1, z0, z1);
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.UP, x, y, z, x0, x1, y0, y1, z0, z1);
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.NORTH, x, y, z, x0, x1, y0, y1, z0, z1);
                    addSurfaceIfVisible(surfaces, filled, occluders, Direction.SOUTH, x, y, z, x0, x1, y0, y1, z0, z1);
                }
            }
        }
        return List.copyOf(surfaces);
    }

    /**
     * Adds the face of the given cell on the given side unless the neighbouring grid cell is
     * filled or an occluder for that side covers the probe point just outside the face.
     */
    private static void addSurfaceIfVisible(
            List<SurfaceCell> surfaces,
            boolean[][][] filled,
            Map<Direction, List<AABB>> occluders,
            Direction direction,
            int x,
            int y,
            int z,
            double x0,
            double x1,
            double y0,
            double y1,
            double z0,
            double z1
    ) {
        int nx = x + direction.getStepX();
        int ny = y + direction.getStepY();
        int nz = z + direction.getStepZ();
        // A neighbour index outside the grid counts as empty, so faces on the outer boundary are
        // always candidates. The inner lengths are safe to read because the caller only reaches
        // this for an existing cell.
        boolean internalNeighbor = nx >= 0
                && nx < filled.length
                && ny >= 0
                && ny < filled[0].length
                && nz >= 0
                && nz < filled[0][0].length;
        if (internalNeighbor && filled[nx][ny][nz]) {
            return;
        }

        SurfaceCell surface = new SurfaceCell(direction, x0, x1, y0, y1, z0, z1);
        if (isOccluded(surface, occluders.getOrDefault(direction, List.of()))) {
            return;
        }
        surfaces.add(surface);
    }

    /**
     * Uses a single probe point at the face centre, pushed just beyond the plane. E.g. the UP face
     * of a cell spanning x 0..0.5, y 0.5..1, z 0..1 probes (0.25, 1.00001, 0.5).
     */
    private static boolean isOccluded(SurfaceCell surface, List<AABB> occluders) {
        if (occluders.isEmpty()) {
            return false;
        }
        double x = facePoint(surface.x0(), surface.x1(), surface.direction().getStepX());
        double y = facePoint(surface.y0(), surface.y1(), surface.direction().getStepY());
        double z = facePoint(surface.z0(), surface.z1(), surface.direction().getStepZ());
        return contains(occluders, x, y, z);
    }

    // Just outside the face plane, where a neighbouring occluder would be.
    private static double facePoint(double min, double max, int step) {
        // Along the face normal it takes the max or min edge pushed outward by the epsilon, and on
        // the other two axes it takes the midpoint.
        return step > 0 ? max + SURFACE_EPSILON : step < 0 ? min - SURFACE_EPSILON : (min + max) * 0.5D;
    }

    /**
     * True when any box contains the point, and false for an empty list.
     */
    private static boolean contains(List<AABB> boxes, double x, double y, double z) {
        for (AABB box : boxes) {
            if (box.contains(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the boxes' span on this axis, or 0..1 when there are no boxes. It keeps the box and
     * occluder edges within the epsilon of that span, clamps them into it, and returns them
     * deduplicated and sorted. E.g. boxes 0..1 and 0.25..0.75 with an occluder -1..0.5 give [0,
     * 0.25, 0.5, 0.75, 1]; -1 is dropped.
     */
    private static List<Double> coordinates(List<AABB> boxes, List<AABB> occluders, Direction.Axis axis) {
        double minimum = boxes.stream().mapToDouble(box -> box.min(axis)).min().orElse(0.0D);
        double maximum = boxes.stream().mapToDouble(box -> box.max(axis)).max().orElse(1.0D);
        return Stream.concat(boxes.stream(), occluders.stream())
                .flatMap(box -> Stream.of(box.min(axis), box.max(axis)))
                .filter(value -> value >= minimum - SURFACE_EPSILON && value <= maximum + SURFACE_EPSILON)
                .map(value -> Math.max(minimum, Math.min(maximum, value)))
                .distinct()
                .sorted(Comparator.naturalOrder())
                .toList();
    }

    /**
     * Lists the four corners in a fixed order per direction and takes UVs from the corners'
     * block-space position, flipping axes per face. A partial cell therefore samples the matching
     * part of the texture, e.g. a SOUTH cell at x 0.5..1, y 0..0.5 samples u 0.5..1, v 0.5..1.
     */
    private static BakedQuad bakeFace(SurfaceCell cell, BakedQuad.MaterialInfo material) {
        TextureAtlasSprite sprite = material.sprite();
        Direction direction = cell.direction();
        Vector3f[] positions = new Vector3f[4];
        long[] uvs = new long[4];
        double x0 = cell.x0();
        double x1 = cell.x1();
        double y0 = cell.y0();
        double y1 = cell.y1();
        double z0 = cell.z0();
        double z1 = cell.z1();
        switch (direction) {
            case UP -> {
                setVertex(positions, uvs, 0, sprite, x0, y1, z0, x0, z0);
                setVertex(positions, uvs, 1, sprite, x0, y1, z1, x0, z1);
                setVertex(positions, uvs, 2, sprite, x1, y1, z1, x1, z1);
                setVertex(positions, uvs, 3, sprite, x1, y1, z0, x1, z0);
            }
            case DOWN -> {
                setVertex(positions, uvs, 0, sprite, x0, y0, z1, x0, 1.0D - z1);
                setVertex(positions, uvs, 1, sprite, x0, y0, z0, x0, 1.0D - z0);
                setVertex(positions, uvs, 2, sprite, x1, y0, z0, x1, 1.0D - z0);
                setVertex(positions, uvs, 3, sprite, x1, y0, z1, x1, 1.0D - z1);
            }
            case NORTH -> {
                setVertex(positions, uvs, 0, sprite, x1, y1, z0, 1.0D - x1, 1.0D - y1);
                setVertex(positions, uvs, 1, sprite, x1, y0, z0, 1.0D - x1, 1.0D - y0);
                setVertex(positions, uvs, 2, sprite, x0, y0, z0, 1.0D - x0, 1.0D - y0);
                setVertex(positions, uvs, 3, sprite, x0, y1, z0, 1.0D - x0, 1.0D - y1);
            }
            case SOUTH -> {
                setVertex(positions, uvs, 0, sprite, x0, y1, z1, x0, 1.0D - y1);
                setVertex(positions, uvs, 1, sprite, x0, y0, z1, x0, 1.0D - y0);
                setVertex(positions, uvs, 2, sprite, x1, y0, z1, x1, 1.0D - y0);
                setVertex(positions, uvs, 3, sprite, x1, y1, z1, x1, 1.0D - y1);
            }
            case WEST -> {
                setVertex(positions, uvs, 0, sprite, x0, y1, z0, z0, 1.0D - y1);
                setVertex(positions, uvs, 1, sprite, x0, y0, z0, z0, 1.0D - y0);
                setVertex(positions, uvs, 2, sprite, x0, y0, z1, z1, 1.0D - y0);
                setVertex(positions, uvs, 3, sprite, x0, y1, z1, z1, 1.0D - y1);
            }
            case EAST -> {
                setVertex(positions, uvs, 0, sprite, x1, y1, z1, 1.0D - z1, 1.0D - y1);
                setVertex(positions, uvs, 1, sprite, x1, y0, z1, 1.0D - z1, 1.0D - y0);
                setVertex(positions, uvs, 2, sprite, x1, y0, z0, 1.0D - z0, 1.0D - y0);
                setVertex(positions, uvs, 3, sprite, x1, y1, z0, 1.0D - z0, 1.0D - y1);
            }
        }
        return new BakedQuad(
                positions[0],
                positions[1],
                positions[2],
                positions[3],
                uvs[0],
                uvs[1],
                uvs[2],
                uvs[3],
                direction,
                material
        );
    }

    private static void setVertex(
            Vector3f[] positions,
            long[] uvs,
            int index,
            TextureAtlasSprite sprite,
            double x,
            double y,
            double z,
            double u,
            double v
    ) {
        positions[index] = new Vector3f((float) x, (float) y, (float) z);
        // u and v are fractions of the sprite, converted to atlas coordinates and packed together
        // into one long.
        uvs[index] = UVPair.pack(sprite.getU((float) u), sprite.getV((float) v));
    }

    /**
     * Bounds of one grid cell, plus the side of that cell the face lies on.
     */
    private record SurfaceCell(
            Direction direction,
            double x0,
            double x1,
            double y0,
            double y1,
            double z0,
            double z1
    ) {
    }

    /**
     * Material for one face with its resolved tint colour, where -1 means untinted; record
     * equality drives the deduplication in resolveMaterials.
     */
    public record FaceMaterial(BakedQuad.MaterialInfo info, int color) {
    }

    /**
     * Resolved appearance, the block state it came from, and the materials listed per direction.
     */
    public record MaterialSet(Identifier appearance, BlockState sourceState, Map<Direction, List<FaceMaterial>> faces) {
        public static MaterialSet missing() {
            // With an empty face map, geometry built from this set has no quads, because every
            // surface finds no materials.
            return new MaterialSet(ModContent.DEFAULT_APPEARANCE, Blocks.OAK_PLANKS.defaultBlockState(), Map.of());
        }

        /**
         * Returns an array indexed by tint index, sized to the largest index seen plus one, with
         * -1 where no tinted material supplies a colour. E.g. indices 0 and 2 give [c0, -1, c2];
         * with no tinted materials the array is empty. When several materials share an index, the
         * last one visited wins.
         */
        public int[] tintLayers() {
            int maxTintIndex = -1;
            for (List<FaceMaterial> faceMaterials : faces.values()) {
                for (FaceMaterial material : faceMaterials) {
                    maxTintIndex = Math.max(maxTintIndex, material.info().tintIndex());
                }
            }
            if (maxTintIndex < 0) {
                return new int[0];
            }
            int[] tints = new int[maxTintIndex + 1];
            Arrays.fill(tints, -1);
            // Tint layers can come from quads on any face, so gather them across all faces.
            for (List<FaceMaterial> faceMaterials : faces.values()) {
                for (FaceMaterial material : faceMaterials) {
                    int index = material.info().tintIndex();
                    if (index >= 0 && material.color() != -1) {
                        tints[index] = material.color();
                    }
                }
            }
            return tints;
        }
    }

    /**
     * Baked quad paired with its per-vertex colour, light and overlay, ready to write into a
     * buffer.
     */
    public record LitQuad(BakedQuad quad, QuadInstance lighting) {
    }

    /**
     * Lit quads grouped by chunk layer; readers use getOrDefault, so an absent layer is treated as
     * empty.
     */
    public record WorldGeometry(Map<ChunkSectionLayer, List<LitQuad>> layers) {
        public static WorldGeometry empty() {
            // Has no layers at all, so submitting it draws nothing.
            return new WorldGeometry(Map.of());
        }
    }
}
