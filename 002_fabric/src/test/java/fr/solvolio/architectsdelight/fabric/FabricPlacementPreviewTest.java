/*
 * Checks the placement preview that is drawn while an architectural item is held. Each pass of the
 * loop runs the Fabric end-of-extraction event, then the submit-collection event, on the same
 * LevelRenderState. It then inspects the custom geometry submitted to a fresh collector. A slab
 * item with a stone appearance must give translucent quads at the placement spot, textured with
 * the stone sprite, and a plain stone item must give nothing.
 */
package fr.solvolio.architectsdelight.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import fr.solvolio.architectsdelight.registry.ModContent;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.level.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class FabricPlacementPreviewTest {
    @BeforeAll
    static void start() throws Exception { FabricTestHost.start(); }

    /**
     * Resets the shared Minecraft instance, whose player and hit result this test sets.
     */
    @AfterAll
    static void reset() { Minecraft.resetInstance(); }

    @Test
    void previewSubmitsTranslucentQuadsAtThePlacementPositionOnlyForArchitecturalItems() {
        ClientLevel level = new ClientLevel();
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer(level, null);
        // Aims at the top face of the stone at the origin, so the placement position is the block
        // above it, at 0,1,0.
        mc.hitResult = new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, BlockPos.ZERO, false);
        ItemStack slab = new ItemStack(ModContent.ARCHITECTURAL_SLAB_ITEM.get());
        slab.set(ModContent.APPEARANCE.get(), Identifier.withDefaultNamespace("stone"));
        LevelRenderState state = new LevelRenderState();
        // The expected translation (-0.5, -1, 2) is the placement position (0, 1, 0) minus this
        // camera position (0.5, 2, -2), so the preview is drawn relative to the camera.
        state.cameraRenderState.pos = new Vec3(0.5, 2, -2);
        for (ItemStack held : List.of(slab, new ItemStack(Blocks.STONE.asItem()))) {
            mc.player.setItemInHand(InteractionHand.MAIN_HAND, held);
            var c = new SubmitNodeCollector();
            LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(new LevelExtractionContext(level, state));
            LevelRenderEvents.COLLECT_SUBMITS.invoker().collectSubmits(new LevelRenderContext(state, new PoseStack(), c));
            if (held != slab) {
                assertTrue(c.customGeometry().isEmpty());
                continue;
            }
            var s = c.customGeometry().get(0);
            assertEquals(List.of(RenderTypes.translucentMovingBlock(), new Vector3f(-0.5F, -1, 2), 5, "minecraft:block/stone"),
                    List.of(s.renderType(), s.pose().pose().getTranslation(new Vector3f()), s.quads().size(),
                            s.quads().get(0).quad().materialInfo().sprite().name().toString()));
        }
    }
}
