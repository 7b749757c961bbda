/*
 * Places architectural items by right-click and checks which block results, which appearance its
 * block entity holds and which place sound plays. A registered see-through block makes placement
 * pick the transparent variant, or makes a scheduled tick switch to it. Slabs and vertical slabs
 * clicked onto a matching half merge into one double block storing both appearances. Every test
 * starts with stone at the origin.
 */
package fr.solvolio.architectsdelight;

import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.sounds.SoundEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalAppearanceHolder;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.*;

class ArchitecturalPlacingTest {
    static final Identifier STONE = Identifier.withDefaultNamespace("stone"), OAK = DEFAULT_APPEARANCE,
            GLASS = Identifier.fromNamespaceAndPath("placing", "glass");
    static final BlockPos O = BlockPos.ZERO, UP = O.above(), E = O.east(), W = O.west(), N = O.north();
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level);
    { level.setBlock(O, Blocks.STONE.defaultBlockState(), 3); }

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
        Registry.register(BuiltInRegistries.BLOCK, GLASS, new Block(BlockBehaviour.Properties.of().noOcclusion()
                .sound(SoundType.GLASS).setId(ResourceKey.create(Registries.BLOCK, GLASS))));
    }

    Object use(Item item, Identifier appearance, BlockPos pos, Direction face, double x, double y, double z) {
        player.setItemInHand(InteractionHand.MAIN_HAND, appearanceStack(item, appearance));
        // The hit point is offset from the block centre by x, y and z, which picks the half or
        // side being placed.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos.getCenter().add(x, y, z), face, pos, false));
        assertTrue(player.getMainHandItem().isEmpty());
        // Returns the sound of the last play, which is the place sound for this use.
        return level.playedSounds.get(level.playedSounds.size() - 1).sound();
    }

    BlockState state(BlockPos pos) { return level.getBlockState(pos); }

    ArchitecturalAppearanceHolder at(BlockPos pos) { return (ArchitecturalAppearanceHolder) level.getBlockEntity(pos); }

    @Test
    void placesAppearanceAndTransparentVariant() {
        assertSame(STONE_PLACE, use(ARCHITECTURAL_BLOCK_ITEM.get(), STONE, O, Direction.UP, 0, 0.5, 0));
        assertSame(ARCHITECTURAL_BLOCK.get(), state(UP).getBlock());
        assertEquals(STONE, at(UP).getAppearance());
        use(ARCHITECTURAL_BLOCK_ITEM.get(), GLASS, O, EAST, 0.5, 0, 0);
        // The see-through look places the transparent block directly.
        assertSame(ARCHITECTURAL_BLOCK_TRANSPARENT.get(), state(E).getBlock());

        player.setYRot(90);
        // A hit 0.3 above the centre of the west face places top-half stairs facing the player's
        // direction.
        assertSame(WOOD_PLACE, use(ARCHITECTURAL_STAIRS_ITEM.get(), OAK, O, WEST, -0.5, 0.3, 0));
        ((ArchitecturalBlockEntity) level.getBlockEntity(W)).setAppearance(GLASS);
        // Changing the appearance after placing swaps to the transparent stairs only once a tick
        // runs, keeping half, facing and appearance.
        level.runScheduledTicks(1);
        assertSame(ARCHITECTURAL_STAIRS_TRANSPARENT.get(), state(W).getBlock());
        assertEquals(Half.TOP, state(W).getValue(StairBlock.HALF));
        assertEquals(player.getDirection(), state(W).getValue(StairBlock.FACING));
        assertEquals(GLASS, at(W).getAppearance());
    }

    @Test
    void slabsMergeIntoOneDoubleBlock() {
        use(ARCHITECTURAL_SLAB_ITEM.get(), STONE, O, Direction.UP, 0, 0.5, 0);
        // The glass slab clicked onto the stone slab becomes the secondary appearance of the same
        // block.
        use(ARCHITECTURAL_SLAB_ITEM.get(), GLASS, UP, Direction.UP, 0, 0, 0);
        assertEquals(SlabType.DOUBLE, state(UP).getValue(SlabBlock.TYPE));
        assertEquals(STONE, at(UP).getAppearance());
        assertEquals(GLASS, at(UP).getSecondaryAppearance());
        level.runScheduledTicks(1);
        assertEquals(ARCHITECTURAL_SLAB_TRANSPARENT.get().defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE),
                state(UP));

        // A hit below the centre of the east face, then a click on that slab's top, merges two
        // stone slabs; equal appearances leave the secondary null.
        use(ARCHITECTURAL_SLAB_ITEM.get(), STONE, O, EAST, 0.5, -0.3, 0);
        use(ARCHITECTURAL_SLAB_ITEM.get(), STONE, E, Direction.UP, 0, 0, 0);
        assertEquals(SlabType.DOUBLE, state(E).getValue(SlabBlock.TYPE));
        assertNull(at(E).getSecondaryAppearance());

        use(ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), STONE, O, WEST, -0.5, 0, 0);
        // Clicked onto the first vertical slab, the glass one joins it as the secondary half.
        use(ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), GLASS, W, WEST, 0, 0, 0);
        assertEquals(GLASS, at(W).getSecondaryAppearance());
        level.runScheduledTicks(1);
        assertSame(ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT.get(), state(W).getBlock());
        assertTrue(ArchitecturalVerticalSlabBlock.isDouble(state(W)));
        assertEquals(STONE, at(W).getAppearance());
    }

    @Test
    void doorsAndSignsHoldTheAppearance() {
        // A click on the north side of the origin places the wall sign at N.
        use(ARCHITECTURAL_SIGN_ITEM.get(), STONE, O, NORTH, 0, 0, -0.5);
        assertSame(ARCHITECTURAL_WALL_SIGN.get(), state(N).getBlock());
        assertEquals(STONE, at(N).getAppearance());
        // On a top face the same item places the standing sign, and the oak look plays the wood
        // sound.
        assertSame(WOOD_PLACE, use(ARCHITECTURAL_SIGN_ITEM.get(), OAK, O, Direction.UP, 0, 0.5, 0));
        assertSame(ARCHITECTURAL_SIGN.get(), state(UP).getBlock());

        level.setBlock(E, Blocks.STONE.defaultBlockState(), 3);
        // The door is placed on the stone at E, filling E.above() and the upper half at
        // E.above(2); both halves hold the glass look.
        assertSame(GLASS_PLACE, use(ARCHITECTURAL_DOOR_ITEM.get(), GLASS, E, Direction.UP, 0, 0.5, 0));
        assertEquals(DoubleBlockHalf.UPPER, state(E.above(2)).getValue(DoorBlock.HALF));
        assertEquals(GLASS, at(E.above()).getAppearance());
        assertEquals(GLASS, at(E.above(2)).getAppearance());
    }
}
