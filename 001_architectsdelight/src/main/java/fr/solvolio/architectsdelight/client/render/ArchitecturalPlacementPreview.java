/*
 * Builds and draws a ghost of the block that the architectural item in the main hand would place
 * at the crosshair, using the same geometry code as placed blocks. extract runs while the level
 * render state is gathered: it works out the would-be state, builds or reuses world geometry and
 * stores it in the render state under a private key. submit later reads that entry back and draws
 * it offset from the camera, so it draws only what extract stored for that frame. A static
 * single-entry cache, keyed on every input the geometry depends on, lets an unchanged target skip
 * the rebuild each frame.
 */
package fr.solvolio.architectsdelight.client.render;

import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.item.ArchitecturalBlockItem;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

/**
 * Draws the would-be block with the exact shared architectural geometry used by placed blocks and items.
 */
public final class ArchitecturalPlacementPreview {

  private static final ContextKey<PreviewState> PREVIEW_KEY = new ContextKey<>(
      Identifier.fromNamespaceAndPath("architectsdelight", "placement_preview")
  );

  /**
   * Holds only the last key and its geometry; any change in a key field replaces it, and nothing
   * else clears it.
   */
  private static PreviewCache cache;

  private ArchitecturalPlacementPreview() {
  }

  public static void extract(ExtractLevelRenderStateEvent event) {
    Minecraft minecraft = Minecraft.getInstance();
    // Returning early stores no render data, which makes submit draw nothing this frame.
    if (minecraft.player == null || minecraft.gui.screen() != null || !(minecraft.hitResult instanceof BlockHitResult hitResult)) {
      return;
    }

    ItemStack stack = minecraft.player.getMainHandItem();
    if (!(stack.getItem() instanceof ArchitecturalBlockItem item) || !ArchitecturalPlacementVariants.supports(stack)) {
      return;
    }

    // Mirrors a real use of the held stack on the hit face, so the clicked position is where the
    // block would actually go, possibly the hit block itself when it can be merged into.
    BlockPlaceContext context = new BlockPlaceContext(minecraft.player, InteractionHand.MAIN_HAND, stack, hitResult);
    BlockState previewState = item.getPreviewPlacementState(context);
    // Null means the item would not place anything here.
    if (previewState == null) {
      return;
    }

    ClientLevel level = event.getLevel();
    BlockPos pos = context.getClickedPos();
    BlockState existingState = level.getBlockState(pos);
    Identifier appearance = ModContent.sanitizeAppearance(
        stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE)
    );
    // Part of the key so that a different model set object forces a rebuild rather than reusing
    // stale geometry.
    Object modelSet = minecraft.getModelManager().getBlockStateModelSet();
    // Record equality compares all seven fields, so a change in any one of them misses the cache.
    PreviewKey key = new PreviewKey(
        level,
        pos.immutable(),
        previewState,
        existingState,
        appearance,
        modelSet,
        environmentFingerprint(level, pos)
    );

    ArchitecturalGeometry.WorldGeometry geometry;
    if (cache != null && cache.key().equals(key)) {
      geometry = cache.geometry();
    } else {
      PreviewBoxes previewBoxes = previewBoxes(previewState, existingState, level, pos);
      ArchitecturalGeometry.MaterialSet materials = ArchitecturalGeometry.resolveMaterials(appearance, level, pos);
      geometry = ArchitecturalGeometry.buildWorldGeometry(
          previewBoxes.visible(),
          materials,
          level,
          pos,
          previewState,
          previewBoxes.occluders()
      );
      cache = new PreviewCache(key, geometry);
    }

    // The immutable copy keeps the stored position fixed even if the context returned a mutable
    // one.
    event.getRenderState().setRenderData(PREVIEW_KEY, new PreviewState(pos.immutable(), geometry));
  }

  public static void submit(SubmitCustomGeometryEvent event) {
    LevelRenderState levelRenderState = event.getLevelRenderState();
    PreviewState preview = levelRenderState.getRenderData(PREVIEW_KEY);
    if (preview == null) {
      return;
    }

    // Geometry is in block-local coordinates; translating by block position minus camera position
    // places it in view space, and the push/pop pair leaves the pose stack as other renderers
    // expect.
    Vec3 camera = levelRenderState.cameraRenderState.pos;
    event.getPoseStack().pushPose();
    event.getPoseStack().translate(
        preview.pos().getX() - camera.x,
        preview.pos().getY() - camera.y,
        preview.pos().getZ() - camera.z
    );

    ArchitecturalGeometry.submitPreview(
        preview.geometry(),
        event.getPoseStack(),
        event.getSubmitNodeCollector(),
        112
    );
    event.getPoseStack().popPose();
  }

  /**
   * Returns the boxes to draw plus occluder boxes that are not drawn but are passed to the
   * geometry builder alongside the visible ones.
   */
  private static PreviewBoxes previewBoxes(
      BlockState previewState,
      BlockState existingState,
      ClientLevel level,
      BlockPos pos
  ) {
    // Merging a single slab into a double draws only the missing half. Example: an existing BOTTOM
    // slab occupies y 0 to 0.5, so the addition is y 0.5 to 1 and the bottom half becomes the
    // occluder.
    if (previewState.getBlock() instanceof ArchitecturalSlabBlock
        && existingState.getBlock() instanceof ArchitecturalSlabBlock
        && previewState.getValue(SlabBlock.TYPE) == SlabType.DOUBLE
        && existingState.getValue(SlabBlock.TYPE) != SlabType.DOUBLE) {
      AABB occupied = existingState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM
          ? new AABB(0D, 0D, 0D, 1D, 0.5D, 1D)
          : new AABB(0D, 0.5D, 0D, 1D, 1D, 1D);
      AABB addition = existingState.getValue(SlabBlock.TYPE) == SlabType.BOTTOM
          ? new AABB(0D, 0.5D, 0D, 1D, 1D, 1D)
          : new AABB(0D, 0D, 0D, 1D, 0.5D, 1D);
      return new PreviewBoxes(List.of(addition), List.of(occupied));
    }
    // Same idea sideways: an existing half facing north is the occluder and the half from halfBox
    // of south is drawn.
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
    // Any other case draws the full world boxes of the preview state with no occluders.
    return new PreviewBoxes(ArchitecturalVisualGeometry.worldBoxes(previewState, level, pos), List.of());
  }

  /**
   * Hashes the 3x3x3 cube around the target: each block state's identity hash, packed light, and
   * any appearance identifiers. The ambient occlusion setting is added last, so neighbour, light,
   * appearance or setting changes all produce a new cache key.
   */
  private static long environmentFingerprint(ClientLevel level, BlockPos center) {
    // Standard 64-bit FNV offset basis.
    long hash = 0xCBF29CE484222325L;
    BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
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
    return mix(hash, Minecraft.getInstance().options.ambientOcclusion().get() ? 1 : 0);
  }

  /**
   * FNV-1a step: XOR then multiply by the 64-bit FNV prime, with overflow wrapping. The int is
   * widened unsigned, so -1 contributes 0xFFFFFFFF rather than a sign-extended all-ones long.
   */
  private static long mix(long hash, int value) {
    return (hash ^ Integer.toUnsignedLong(value)) * 0x100000001B3L;
  }

  /**
   * Everything the cached geometry depends on; the level field keeps geometry from one level being
   * reused in another.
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

  private record PreviewCache(PreviewKey key, ArchitecturalGeometry.WorldGeometry geometry) {
  }

  /**
   * Per-frame hand-off from extract to submit.
   */
  private record PreviewState(BlockPos pos, ArchitecturalGeometry.WorldGeometry geometry) {
  }

  /**
   * visible is drawn; occluders are only passed to the builder.
   */
  private record PreviewBoxes(List<AABB> visible, List<AABB> occluders) {
  }
}
