/*
 * Checks what architectural block entity renderers, the stairs item renderer and the held-item
 * placement preview submit to a SubmitNodeCollector. It looks at render types, quad counts,
 * texture sprites, and which faces stay or are culled. Block helpers place a state in a client
 * level and apply an appearance from an item stack. Quad helpers select faces by direction and
 * plane, so each check reads one part of the geometry.
 */
package fr.solvolio.architectsdelight;

import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import java.io.InputStreamReader;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class ArchitecturalRenderingTest {
    static final Identifier STONE = Identifier.withDefaultNamespace("stone");
    static final Minecraft MC = Minecraft.getInstance();
    final ClientLevel level = new ClientLevel();
    final BlockPos pos = new BlockPos(0, 1, 0);

    @BeforeAll
    static void start() throws ReflectiveOperationException { TestHost.start(); }

    @AfterAll
    static void reset() { Minecraft.resetInstance(); }

    static ItemStack stack(Item item, Identifier appearance) {
        ItemStack stack = new ItemStack(item);
        stack.set(APPEARANCE.get(), appearance);
        return stack;
    }

    void place(BlockPos at, BlockState state, Identifier appearance) {
        level.setBlock(at, state, 3);
        level.getBlockEntity(at).applyComponentsFromItemStack(stack(ARCHITECTURAL_BLOCK_ITEM.get(), appearance));
    }

    SubmitNodeCollector render() {
        BlockEntity be = level.getBlockEntity(pos);
        var c = new SubmitNodeCollector();
        var m = MC.getModelManager();
        // Builds the renderer registered for the block entity's type from the model manager's
        // entity models and sprites.
        BlockEntityRenderer r = BlockEntityRenderers.createRenderer(be.getType(), new BlockEntityRendererProvider.Context(m.entityModels(), m.sprites()));
        // The call must report success; the submissions are then read from c.
        assertTrue(BlockEntityRenderers.extractAndSubmit(r, be, 0, Vec3.ZERO, null, new PoseStack(), c, new CameraRenderState()));
        return c;
    }

    static List<BakedQuad> q(SubmitNodeCollector c, int i) {
        return c.customGeometry().get(i).quads().stream().map(SubmitNodeCollector.PutQuad::quad).toList();
    }

    static String sprites(List<BakedQuad> q) {
        // Distinct sprite paths are joined with no separator, so one texture gives "block/stone"
        // and two give both paths run together.
        return q.stream().map(x -> x.materialInfo().sprite().name().getPath()).distinct().collect(Collectors.joining());
    }

    static List<BakedQuad> on(List<BakedQuad> q, Direction face, float at) {
        // The axis ordinal indexes the vertex coordinate (X 0, Y 1, Z 2), so on(q, UP, 1) keeps
        // up-facing quads whose first corner has y equal to 1.
        return q.stream().filter(x -> x.direction() == face && x.position(0).get(face.getAxis().ordinal()) == at).toList();
    }

    /**
     * The packed UV holds u in the upper 32 bits and v in the lower 32, each as float bits.
     */
    static float u(long uv) { return Float.intBitsToFloat((int) (uv >>> 32)); }
    static float v(long uv) { return Float.intBitsToFloat((int) uv); }

    // Seen from outside, a face turns from u to v against the turn of its corners unless its texture is mirrored.
    static boolean mirrored(BakedQuad x) {
        Vector3f a = new Vector3f(x.position(1)).sub(x.position(0)), b = new Vector3f(x.position(2)).sub(x.position(1));
        // turn is the cross product of the first two edges projected on the face normal; it is
        // positive when the corners run counterclockwise seen from outside.
        float turn = a.cross(b).dot(x.direction().getStepX(), x.direction().getStepY(), x.direction().getStepZ());
        // uvTurn is the same two-dimensional cross product over the first three UV corners, so
        // mirrored holds when both turns share a sign.
        float uvTurn = (u(x.packedUV1()) - u(x.packedUV0())) * (v(x.packedUV2()) - v(x.packedUV1()))
                - (v(x.packedUV1()) - v(x.packedUV0())) * (u(x.packedUV2()) - u(x.packedUV1()));
        return turn * uvTurn > 0;
    }

    @Test
    void blocksSubmitTheirAppearanceCullingOnlyHiddenFaces() {
        place(pos, ARCHITECTURAL_BLOCK.get().defaultBlockState(), STONE);
        var c = render();
        // Alone, the stone-look block gives six solid quads, all textured stone and none mirrored.
        assertEquals(List.of(RenderTypes.solidMovingBlock(), 6, "block/stone", List.of()),
                List.of(c.customGeometry().get(0).renderType(), q(c, 0).size(), sprites(q(c, 0)),
                        q(c, 0).stream().filter(ArchitecturalRenderingTest::mirrored).map(BakedQuad::direction).toList()));
        level.setBlock(pos.east(), Blocks.STONE.defaultBlockState(), 3);
        place(pos.west(), ARCHITECTURAL_BLOCK_TRANSPARENT.get().defaultBlockState(), DEFAULT_APPEARANCE);
        place(pos.above(), ARCHITECTURAL_BLOCK_TRANSPARENT.get().defaultBlockState(), STONE);
        // Opaque stone to the east hides the east face, and the stone-look block above hides the
        // top. The transparent default-look block to the west leaves the west face drawn.
        assertEquals(Set.of(WEST, DOWN, NORTH, SOUTH), q(render(), 0).stream().map(BakedQuad::direction).collect(Collectors.toSet()));

        place(pos, ARCHITECTURAL_SLAB.get().defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE), STONE);
        ((ArchitecturalBlockEntity) level.getBlockEntity(pos)).setSlabAppearances(STONE, DEFAULT_APPEARANCE);
        var s = q(render(), 0);
        // In a double slab, the bottom face at y 0 shows the first appearance and the top face at
        // y 1 the second.
        assertEquals(List.of("block/stone", "block/oak_planks"), List.of(sprites(on(s, DOWN, 0)), sprites(on(s, UP, 1))));
    }

    @Test
    void fenceChestAndSignSubmitTheirParts() {
        place(pos, ARCHITECTURAL_FENCE.get().defaultBlockState().setValue(FenceBlock.NORTH, true).setValue(FenceBlock.SOUTH, true), STONE);
        var f = q(render(), 0);
        // With north and south connections, two quads lie on each of the z 0 and z 1 planes, and
        // an up face lies at y 1.
        assertEquals(List.of(2, 2, true), List.of(on(f, NORTH, 0).size(), on(f, SOUTH, 1).size(), !on(f, UP, 1).isEmpty()));

        place(pos, ARCHITECTURAL_CHEST.get().defaultBlockState(), STONE);
        ((ChestBlockEntity) level.getBlockEntity(pos)).startOpen();
        var c = render();
        // Submission 1 of the opened chest has one down face at y 0.625.
        assertEquals(1, on(q(c, 1), DOWN, 0.625F).size());
        // Its pose moves the local point (0.5, 0.625, 0.0625) to (0.5, 1.5, 0.9375), within 1e-5.
        Vector3f front = c.customGeometry().get(1).pose().pose().transformPosition(new Vector3f(0.5F, 0.625F, 0.0625F));
        assertEquals(0, front.distance(0.5F, 1.5F, 0.9375F), 1e-5);

        place(pos, ARCHITECTURAL_SIGN.get().defaultBlockState(), STONE);
        var s = q(render(), 0);
        // The standing sign's up face at 17.33333 / 16 carries the stone texture.
        assertEquals("block/stone", sprites(on(s, UP, 17.33333F / 16)));
    }

    @Test
    void itemRendererFromTheItemModelFileSubmitsTheStairs() {
        // Reads the item definition file from the classpath and bakes its special renderer with
        // the model manager's models and sprites.
        var json = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/architectsdelight/items/architectural_stairs.json")));
        var m = MC.getModelManager();
        SpecialModelRenderer r = SpecialModelRenderers.decodeItemDefinition(json).getOrThrow()
                .bake(new SpecialModelRenderer.BakingContext.Simple(m.entityModels(), m.sprites()));
        var c = new SubmitNodeCollector();
        r.submit(r.extractArgument(stack(ARCHITECTURAL_STAIRS_ITEM.get(), STONE)), new PoseStack(), c, 0, 0, false, 0);
        var s = c.items().get(0).quads();
        // The stairs item is stone-textured, with one up face at y 0.5 and one at y 1: the step
        // and the top.
        assertEquals(List.of("block/stone", 1, 1), List.of(sprites(s), on(s, UP, 0.5F).size(), on(s, UP, 1).size()));
    }

    SubmitNodeCollector preview(ItemStack held) {
        MC.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        var state = new LevelRenderState();
        // The camera sits at (0.5, 2, -2); preview offsets are taken relative to it.
        state.cameraRenderState.pos = new Vec3(0.5, 2, -2);
        var c = new SubmitNodeCollector();
        // The extract event is posted before the submit event, and both share the same state.
        NeoForge.EVENT_BUS.post(new ExtractLevelRenderStateEvent(level, state));
        NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(state, new PoseStack(), c));
        return c;
    }

    @Test
    void previewSubmitsTranslucentQuadsAtThePlacementPosition() {
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        MC.player = new LocalPlayer(level, null);
        MC.hitResult = new BlockHitResult(new Vec3(0.5, 1, 0.5), UP, BlockPos.ZERO, false);
        var s = preview(stack(ARCHITECTURAL_SLAB_ITEM.get(), STONE)).customGeometry().get(0);
        // The slab preview sits at the placement position (0, 1, 0) minus the camera, (0 - 0.5, 1
        // - 2, 0 + 2) = (-0.5, -1, 2), drawn translucent with five quads.
        assertEquals(List.of(RenderTypes.translucentMovingBlock(), new Vector3f(-0.5F, -1, 2), 5),
                List.of(s.renderType(), s.pose().pose().getTranslation(new Vector3f()), s.quads().size()));
        // A plain stone item in hand submits no preview geometry.
        assertTrue(preview(new ItemStack(Blocks.STONE.asItem())).customGeometry().isEmpty());
    }
}
