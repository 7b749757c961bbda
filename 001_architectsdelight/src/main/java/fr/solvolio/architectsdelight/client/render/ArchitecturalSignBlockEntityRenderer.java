/*
 * Draws signs in their architectural appearance. extractRenderState picks vanilla's wall or
 * standing transformation and a matching box list, then builds or reuses world geometry. submit
 * rotates that geometry about the block centre, and the superclass draws the rest, including the
 * text. Geometry is cached per block entity and reused only while the appearance, block state,
 * model set and a 3×3×3 neighbourhood fingerprint stay unchanged.
 */
package fr.solvolio.architectsdelight.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalSignBlockEntity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.AbstractSignRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.StandingSignRenderer;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Reuses vanilla's standing/wall sign transformations while painting the sign with its architectural
 * appearance. The text is still drawn by the vanilla sign renderer.
 */
public final class ArchitecturalSignBlockEntityRenderer
    extends AbstractSignRenderer<ArchitecturalSignRenderState> {

  /**
   * Weak keys let an entry vanish once its sign is no longer referenced; entries are also removed
   * when a sign stops qualifying.
   */
  private final Map<SignBlockEntity, CacheEntry> geometryCache = new WeakHashMap<>();

  public ArchitecturalSignBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    super(context);
  }

  @Override
  public ArchitecturalSignRenderState createRenderState() {
    return new ArchitecturalSignRenderState();
  }

  @Override
  public void extractRenderState(
      SignBlockEntity blockEntity,
      ArchitecturalSignRenderState state,
      float partialTicks,
      Vec3 cameraPosition,
      ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
  ) {
    super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);

    BlockState blockState = blockEntity.getBlockState();
    List<AABB> boxes;
    // Anything that is not a wall sign is treated as standing, so its block must have the ROTATION
    // property or getValue fails.
    if (blockState.getBlock() instanceof WallSignBlock) {
      Direction facing = blockState.getValue(WallSignBlock.FACING);
      state.transformations = StandingSignRenderer.TRANSFORMATIONS.wallTransformation(facing);
      state.angle = facing.toYRot();
      boxes = ArchitecturalVisualGeometry.wallSignBoxes();
    } else {
      int rotation = blockState.getValue(StandingSignBlock.ROTATION);
      state.transformations = StandingSignRenderer.TRANSFORMATIONS.freeTransformations(rotation);
      state.angle = RotationSegment.convertToDegrees(rotation);
      boxes = ArchitecturalVisualGeometry.standingSignBoxes();
    }

    // Plain signs, and signs outside a client level, get empty geometry and lose any stale entry;
    // their text is still drawn in submit.
    if (!(blockEntity instanceof ArchitecturalSignBlockEntity architecturalSign)
        || !(blockEntity.getLevel() instanceof ClientLevel level)) {
      geometryCache.remove(blockEntity);
      state.geometry = ArchitecturalGeometry.WorldGeometry.empty();
      return;
    }

    Identifier appearance = architecturalSign.getAppearance();
    // Kept only for an identity comparison, so a new model-set object invalidates every cached
    // geometry.
    Object modelSet = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
    // Recomputed on every extraction, so changes around the sign that leave its own state alone
    // still invalidate the cache.
    long environment = environmentFingerprint(level, blockEntity.getBlockPos());
    CacheEntry cached = geometryCache.get(blockEntity);
    // The block state and model set are compared by reference and the appearance by equals; any
    // mismatch falls through to a rebuild.
    if (cached != null
        && cached.appearance().equals(appearance)
        && cached.blockState() == blockState
        && cached.modelSet() == modelSet
        && cached.environment() == environment) {
      state.geometry = cached.geometry();
      return;
    }

    ArchitecturalGeometry.MaterialSet materials = ArchitecturalGeometry.resolveMaterials(appearance, level, blockEntity.getBlockPos());
    state.geometry = ArchitecturalGeometry.buildWorldGeometry(
        boxes,
        materials,
        level,
        blockEntity.getBlockPos(),
        blockState
    );
    // Replaces any older entry, so each sign keeps at most one cached geometry.
    geometryCache.put(blockEntity, new CacheEntry(
        appearance,
        blockState,
        modelSet,
        environment,
        state.geometry
    ));
  }

  @Override
  public void submit(
      ArchitecturalSignRenderState state,
      PoseStack poseStack,
      SubmitNodeCollector collector,
      CameraRenderState camera
  ) {
    // Turns about the vertical axis through the block centre. For example, an angle of 90 rotates
    // the boxes by -90 degrees and keeps them inside the block column.
    poseStack.pushPose();
    poseStack.translate(0.5F, 0.0F, 0.5F);
    poseStack.mulPose(Axis.YP.rotationDegrees(-state.angle));
    poseStack.translate(-0.5F, 0.0F, -0.5F);
    ArchitecturalGeometry.submitWorld(state.geometry, poseStack, collector, state.breakProgress);
    // The pose is popped before the superclass call, so the vanilla sign and text transformations
    // start from the unrotated pose.
    poseStack.popPose();
    super.submit(state, poseStack, collector, camera);
  }

  @Override
  public AABB getRenderBoundingBox(SignBlockEntity blockEntity) {
    BlockPos pos = blockEntity.getBlockPos();
    // Covers one block footprint and reaches up to y + 1.125 for culling.
    return new AABB(
        pos.getX(),
        pos.getY(),
        pos.getZ(),
        pos.getX() + 1D,
        pos.getY() + 1.125D,
        pos.getZ() + 1D
    );
  }

  /**
   * Hashes the 27 positions around center, including center itself. Each one adds its block
   * state's identity hash and its packed light, plus the appearance hash when it holds one.
   */
  private static long environmentFingerprint(ClientLevel level, BlockPos center) {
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
          }
        }
      }
    }
    return hash;
  }

  private static long mix(long hash, int value) {
    // XORs the value in, then multiplies by a fixed odd constant, wrapping on overflow.
    // toUnsignedLong keeps -1 as 0xFFFFFFFF instead of all 64 bits set.
    return (hash ^ Integer.toUnsignedLong(value)) * 0x100000001B3L;
  }

  /**
   * The four values that must all match before the stored geometry is reused.
   */
  private record CacheEntry(
      Identifier appearance,
      BlockState blockState,
      Object modelSet,
      long environment,
      ArchitecturalGeometry.WorldGeometry geometry
  ) {
  }
}
