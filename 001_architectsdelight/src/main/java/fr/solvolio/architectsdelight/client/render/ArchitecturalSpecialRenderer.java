/*
 * Renders architectural items by shape. The stack's appearance is sanitized, resolved into
 * materials without a level, and turned into quads from the shape's default boxes. Doors are drawn
 * at half width. Chests also get the vanilla chest lock with the regular chest sprite. Unbaked is
 * the codec-backed description, and bake supplies the lock part and sprites only for CHEST.
 */
package fr.solvolio.architectsdelight.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public final class ArchitecturalSpecialRenderer implements SpecialModelRenderer<Identifier> {

  private final ArchitecturalShape shape;
  /**
   * Non-null only for chests, and set together with sprites by bake.
   */
  private final @Nullable ModelPart chestLock;
  private final @Nullable SpriteGetter sprites;

  private ArchitecturalSpecialRenderer(ArchitecturalShape shape, @Nullable ModelPart chestLock, @Nullable SpriteGetter sprites) {
    this.shape = shape;
    this.chestLock = chestLock;
    this.sprites = sprites;
  }

  @Override
  public void submit(
      @Nullable Identifier appearance,
      PoseStack poseStack,
      SubmitNodeCollector submitNodeCollector,
      int lightCoords,
      int overlayCoords,
      boolean hasFoil,
      int outlineColor
  ) {
    // Squeezes door items to half width about x = 0.5, so x spans 0.25 to 0.75, which matches
    // getExtents.
    boolean door = shape == ArchitecturalShape.DOOR || shape == ArchitecturalShape.IRON_DOOR;
    if (door) {
      poseStack.pushPose();
      poseStack.translate(0.5F, 0F, 0.5F);
      poseStack.scale(0.5F, 1F, 1F);
      poseStack.translate(-0.5F, 0F, -0.5F);
    }
    // An item has no level, so materials are resolved with null and the origin; a null argument
    // falls back to the default appearance.
    ArchitecturalGeometry.MaterialSet materials = ArchitecturalGeometry.resolveMaterials(
        appearance == null ? ModContent.DEFAULT_APPEARANCE : appearance,
        null,
        BlockPos.ZERO
    );
    // The quads are rebuilt on every submit; nothing is cached here.
    List<BakedQuad> quads = ArchitecturalGeometry.buildItemQuads(ArchitecturalGeometry.defaultBoxes(shape), materials);
    ArchitecturalGeometry.submitItem(
        quads,
        materials,
        poseStack,
        submitNodeCollector,
        lightCoords,
        overlayCoords,
        hasFoil,
        outlineColor
    );
    if (chestLock != null && sprites != null) {
      SpriteId sprite = Sheets.CHEST_REGULAR.single();
      submitNodeCollector.submitModelPart(
          chestLock,
          poseStack,
          sprite.renderType(RenderTypes::entityCutoutCull),
          lightCoords,
          overlayCoords,
          sprites.get(sprite),
          0xFFFFFFFF,
          null,
          outlineColor
      );
    }
    // Balances the push made above for doors.
    if (door) {
      poseStack.popPose();
    }
  }

  @Override
  public void getExtents(Consumer<Vector3fc> output) {
    // Gives the same bounds the door scaling produces; every other shape fills the unit cube.
    if (shape == ArchitecturalShape.DOOR || shape == ArchitecturalShape.IRON_DOOR) {
      output.accept(new Vector3f(0.25F, 0F, 0F));
      output.accept(new Vector3f(0.75F, 1F, 1F));
    } else {
      output.accept(new Vector3f(0F, 0F, 0F));
      output.accept(new Vector3f(1F, 1F, 1F));
    }
  }

  @Override
  public Identifier extractArgument(ItemStack stack) {
    // Stacks without the component use the default appearance, and the result is sanitized before
    // it is rendered.
    return ModContent.sanitizeAppearance(
        stack.getOrDefault(ModContent.APPEARANCE.get(), ModContent.DEFAULT_APPEARANCE)
    );
  }

  public record Unbaked(ArchitecturalShape shape) implements SpecialModelRenderer.Unbaked<Identifier> {

    /**
     * Serialized as a map with a single "shape" field.
     */
    public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(ArchitecturalShape.CODEC.fieldOf("shape").forGetter(Unbaked::shape))
            .apply(instance, Unbaked::new)
    );

    @Override
    public ArchitecturalSpecialRenderer bake(SpecialModelRenderer.BakingContext context) {
      // Only chests bake the lock child of the chest layer. Every other shape gets no lock and no
      // sprites, so submit skips the lock.
      if (shape == ArchitecturalShape.CHEST) {
        return new ArchitecturalSpecialRenderer(
            shape,
            context.entityModelSet().bakeLayer(ChestRenderer.LAYERS.single()).getChild("lock"),
            context.sprites()
        );
      }
      return new ArchitecturalSpecialRenderer(shape, null, null);
    }

    @Override
    public MapCodec<Unbaked> type() {
      return MAP_CODEC;
    }
  }
}
