/*
 * Draws a ghost of the block the held architectural item would place. extract runs during level
 * extraction. It checks the player, screen, hit and item, then asks the item for the placement
 * state. It builds the geometry, or reuses it from a one-entry cache, and attaches the position
 * and geometry to the level render state under PREVIEW_KEY. submit later reads that data, moves
 * the pose to the block relative to the camera, and submits the geometry. Each failed check clears
 * the data, so submit draws nothing rather than a stale preview.
 */
package fr.solvolio.architectsdelight.fabric.client;

import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.client.render.ArchitecturalGeometry;
import fr.solvolio.architectsdelight.client.render.ArchitecturalVisualGeometry;
import fr.solvolio.architectsdelight.item.ArchitecturalBlockItem;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class FabricPlacementPreview {
    /**
     * This key is the only link between the two phases: extract writes under it and submit reads
     * it.
     */
    private static final RenderStateDataKey<PreviewState> PREVIEW_KEY =
            RenderStateDataKey.create(() -> "architectsdelight:placement_preview");
    /**
     * A single entry holding the last key and its geometry; it is replaced on every mismatch.
     */
    @Nullable
    private static PreviewCache cache;

    private FabricPlacementPreview() {
    }

    public static void extract(LevelExtractionContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.gui.screen() != null
                || !(minecraft.hitResult instanceof BlockHitResult hitResult)) {
            clear(context);
            return;
        }

        ItemStack stack = minecraft.player.getMainHandItem();
        if (!(stack.getItem() instanceof ArchitecturalBlockItem item)
                || !ArchitecturalPlacementVariants.supports(stack)) {
            clear(context);
            return;
        }

        // The context is built from the current crosshair hit, as a real placement would be, so
        // the previewed state and cell match what a click would produce.
        BlockPlaceContext placeContext = new BlockPlaceContext(
                minecraft.player,
                InteractionHand.MAIN_HAND,
                stack,
                hitResult
        );
        BlockState previewState = item.getPreviewPlacementState(placeContext);
        if (previewState == null) {
            clear(context);
            return;
        }

        ClientLevel level = context.level();
        // This is the cell the new block would occupy; it can be the hit block itself when that
        // block accepts the placement.
        BlockPos pos = placeContext.getClickedPos();
        BlockState existingState = level.getBlockState(pos);
        // The appearance comes from the stack component, falls back to DEFAULT_APPEARANCE when
        // absent, and passes through sanitizeAppearance.
        Identifier appearance = ModContent.sanitizeAppearance(stack.getOrDefault(
                ModContent.APPEARANCE.get(),
                ModContent.DEFAULT_APPEARANCE
        ));
        // The key holds every input the geometry depends on: level, cell, both states, appearance,
        // model set and neighbourhood fingerprint. A change in any one forces a rebuild.
        PreviewKey key = new PreviewKey(
                level,
                pos.immutable(),
                previewState,
                existingState,
                appearance,
                minecraft.getModelManager().getBlockStateModelSet(),
                environmentFingerprint(level, pos)
        );
        ArchitecturalGeometry.WorldGeometry geometry;
        // Records compare component by component, so a hit needs every key field to be equal.
        if (cache != null && cache.key().equals(key)) {
            geometry = cache.geometry();
        } else {
            // On a miss, the boxes, materials and world geometry are rebuilt, and the new result
            // replaces the cache.
            PreviewBoxes boxes = previewBoxes(previewState, existingState, level, pos);
            ArchitecturalGeometry.MaterialSet materials = ArchitecturalGeometry.resolveMaterials(
                    appearance,
                    level,
                    pos
            );
            geometry = ArchitecturalGeometry.buildWorldGeometry(
                    boxes.visible(),
                    materials,
                    level,
                    pos,
                    previewState,
                    boxes.occluders()
            );
            cache = new PreviewCache(key, geometry);
        }
        ((FabricRenderState) context.levelState()).setData(
                PREVIEW_KEY,
                new PreviewState(pos.immutable(), geometry)
        );
    }

    public static void submit(LevelRenderContext context) {
        // Null here means extract cleared the data or never set it this frame.
        PreviewState preview = ((FabricRenderState) context.levelState()).getData(PREVIEW_KEY);
        if (preview == null) {
            return;
        }

        // The boxes are in block-local units (0 to 1), so translating by the block position minus
        // the camera position places them in camera-relative space.
        Vec3 camera = context.levelState().cameraRenderState.pos;
        context.poseStack().pushPose();
        context.poseStack().translate(
                preview.pos().getX() - camera.x,
                preview.pos().getY() - camera.y,
                preview.pos().getZ() - camera.z
        );
        ArchitecturalGeometry.submitPreview(
                preview.geometry(),
                context.poseStack(),
                context.submitNodeCollector(),
                112
        );
        // Popping restores the shared pose stack for later renderers.
        context.poseStack().popPose();
    }

    private static void clear(LevelExtractionContext context) {
        ((FabricRenderState) context.levelState()).setData(PREVIEW_KEY, null);
    }

    private static PreviewBoxes previewBoxes(
            BlockState previewState,
            BlockState existingState,
            ClientLevel level,
            BlockPos pos
    ) {
        // Merging into a single slab draws only the missing half, and the existing half is passed
        // as an occluder. For example, an existing BOTTOM slab gives occupied y 0 to 0.5 and
        // addition y 0.5 to 1; TOP gives the reverse.
        if (previewState.getBlock() instanceof ArchitecturalSlabBlock
                && existingState.getBlock() instanceof ArchitecturalSlabBlock
                && previewState.getValue(SlabBlock.TYPE) == SlabType.DOUBLE
                && existingState.getValue(SlabBlock.TYPE) != SlabType.DOUBLE) {
            AABB occupied = existingState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM
                    ? new AABB(0.0, 0.0, 0.0, 1.0, 0.5, 1.0)
                    : new AABB(0.0, 0.5, 0.0, 1.0, 1.0, 1.0);
            AABB addition = existingState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM
                    ? new AABB(0.0, 0.5, 0.0, 1.0, 1.0, 1.0)
                    : new AABB(0.0, 0.0, 0.0, 1.0, 0.5, 1.0);
            return new PreviewBoxes(List.of(addition), List.of(occupied));
        }

        // The same rule applies to vertical slabs: the added half is the halfBox of the existing
        // slab's facing turned opposite.
        if (previewState.getBlock() instanceof ArchitecturalVerticalSlabBlock
                && existingState.getBlock() instanceof ArchitecturalVerticalSlabBlock
                && previewState.getValue(ArchitecturalVerticalSlabBlock.DOUBLE)
                && !existingState.getValue(ArchitecturalVerticalSlabBlock.DOUBLE)) {
            AABB occupied = ArchitecturalVerticalSlabBlock.halfBox(
                    existingState.getValue(ArchitecturalVerticalSlabBlock.FACING)
            );
            AABB addition = ArchitecturalVerticalSlabBlock.halfBox(
                    existingState.getValue(ArchitecturalVerticalSlabBlock.FACING).getOpposite()
            );
            return new PreviewBoxes(List.of(addition), List.of(occupied));
        }

        // In all other cases the preview state's full visual boxes are drawn, with no occluders.
        return new PreviewBoxes(ArchitecturalVisualGeometry.worldBoxes(previewState, level, pos), List.of());
    }

    // FNV-1a hash over the surrounding block states, light and appearances, so the cached
    // preview geometry is rebuilt whenever the neighbourhood changes.
    private static long environmentFingerprint(ClientLevel level, BlockPos center) {
        // The start value is the 64-bit FNV offset basis.
        long hash = 0xcbf29ce484222325L;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // Covers the 3×3×3 cube around the cell, 27 positions including the centre. Each position
        // adds the state's identity hash and its packed light, plus the appearance ids when a
        // holder block entity is present.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    cursor.setWithOffset(center, x, y, z);
                    BlockState state = level.getBlockState(cursor);
                    hash = mix(hash, System.identityHashCode(state));
                    hash = mix(hash, LightCoordsUtil.getLightCoords(level, cursor));
                    if (level.getBlockEntity(cursor) instanceof ArchitecturalAppearanceHolder holder) {
                        hash = mix(hash, holder.getAppearance().hashCode());
                        Identifier secondary = holder.getSecondaryAppearance();
                        if (secondary != null) {
                            hash = mix(hash, secondary.hashCode());
                        }
                    }
                }
            }
        }
        // The ambient occlusion option is folded in last, because toggling it changes shading even
        // when nothing in the world changes.
        return mix(hash, Minecraft.getInstance().options.ambientOcclusion().get() ? 1 : 0);
    }

    private static long mix(long hash, int value) {
        // toUnsignedLong keeps a negative int from filling the high 32 bits: -1 becomes 0xFFFFFFFF
        // before the XOR. The product with the FNV prime wraps on overflow.
        return (hash ^ Integer.toUnsignedLong(value)) * 0x100000001b3L;
    }

    /**
     * Carries the cell and geometry from extract to submit through the render state.
     */
    private record PreviewState(BlockPos pos, ArchitecturalGeometry.WorldGeometry geometry) {
    }

    private record PreviewCache(PreviewKey key, ArchitecturalGeometry.WorldGeometry geometry) {
    }

    /**
     * modelSet is stored as Object and compared with equals, so a different model set object
     * causes a rebuild.
     */
    private record PreviewKey(
            ClientLevel level,
            BlockPos pos,
            BlockState previewState,
            BlockState existingState,
            Identifier appearance,
            Object modelSet,
            long environment
    ) {
    }

    /**
     * visible is drawn; occluders is passed as the last argument of buildWorldGeometry.
     */
    private record PreviewBoxes(List<AABB> visible, List<AABB> occluders) {
    }
}
