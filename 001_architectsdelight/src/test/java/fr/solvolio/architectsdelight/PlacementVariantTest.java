/*
 * Tests the placement variant stored in an item stack's PLACEMENT_VARIANT component: the cycle key
 * advances it on both client and server and reports the new mode, placing an item applies the
 * variant, and manual shapes keep their connections when neighbours change. press() holds a stack,
 * clicks the key and posts a client tick. place() puts stone under a position and has a fresh
 * server player use the item on that stone's top.
 */
package fr.solvolio.architectsdelight;

import static fr.solvolio.architectsdelight.block.ArchitecturalStairBlock.MANUAL;
import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.solvolio.architectsdelight.block.ArchitecturalFenceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallBlock;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.*;

class PlacementVariantTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
    }

    private static int variant(Player player) {
        // A stack without the component reads as variant 0.
        return player.getMainHandItem().getOrDefault(PLACEMENT_VARIANT.get(), 0);
    }

    private static ItemStack stack(Item item, int variant) {
        ItemStack stack = new ItemStack(item);
        stack.set(PLACEMENT_VARIANT.get(), variant);
        return stack;
    }

    private static void press(Player player, ItemStack held) {
        player.setItemInHand(MAIN_HAND, held);
        // The click is registered before the tick is posted, so the tick-time handling sees it.
        RegisterKeyMappingsEvent.keys().get(0).click();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    private static Component t(String key, Object... args) {
        return Component.translatable("placement.architectsdelight." + key, args);
    }

    private static BlockPos at(int x) {
        return new BlockPos(x, 0, 0);
    }

    /**
     * The stone below gives support; hitting its top face at the target's bottom centre places the
     * item at pos.
     */
    private BlockState place(BlockPos pos, Item item, int variant) {
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.setItemInHand(MAIN_HAND, stack(item, variant));
        player.useItemOn(MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(pos), Direction.UP, pos.below(), false));
        return level.getBlockState(pos);
    }

    @Test
    void cycleKeySetsTheVariantOnClientAndServer() {
        Item stairs = ARCHITECTURAL_STAIRS_ITEM.get();
        ServerPlayer server = new ServerPlayer(level);
        ClientPacketListener link = new ClientPacketListener(server);
        ClientLevel world = new ClientLevel();
        LocalPlayer local = new LocalPlayer(world, link);
        Minecraft mc = Minecraft.getInstance();
        // Joining links the local player to the server player through the packet listener, which
        // carries the variant payload.
        mc.join(link, world, local);
        server.setItemInHand(MAIN_HAND, new ItemStack(stairs));
        press(local, new ItemStack(stairs));
        // From no variant, one press gives 1 on both sides, and the message names variant 1's
        // stairs: north, bottom, straight.
        assertEquals(List.of(1, 1), List.of(variant(local), variant(server)));
        assertEquals(List.of(Component.translatable("message.architectsdelight.placement_mode", t("stairs",
                t("direction.north"), t("half.bottom"), t("stairs_shape.straight")))), local.overlayMessages());

        // Presses made with a screen open or while holding the table change nothing: the server
        // variant and the message count stay 1.
        mc.gui.setScreen(new Screen(Component.empty()) { });
        press(local, local.getMainHandItem());
        mc.gui.setScreen(null);
        press(local, new ItemStack(ARCHITECT_TABLE_ITEM.get()));
        assertEquals(List.of(1, 1), List.of(variant(server), local.overlayMessages().size()));

        // Pressing while holding variant 40 sets the server's stack to 0.
        press(local, stack(stairs, 40));
        assertEquals(0, variant(server));
    }

    @Test
    void placingAppliesTheVariant() {
        // Variant 30 on stairs fixes facing east, top half, outer-left shape and MANUAL.
        assertEquals(ARCHITECTURAL_STAIRS.get().defaultBlockState().setValue(HORIZONTAL_FACING, Direction.EAST).setValue(HALF, Half.TOP)
                .setValue(STAIRS_SHAPE, StairsShape.OUTER_LEFT).setValue(MANUAL, true), place(at(0), ARCHITECTURAL_STAIRS_ITEM.get(), 30));
        // Slab variants 2 and 3 give top and bottom; vertical slab variant 3 faces south.
        assertEquals(SlabType.TOP, place(at(4), ARCHITECTURAL_SLAB_ITEM.get(), 2).getValue(SLAB_TYPE));
        assertEquals(SlabType.BOTTOM, place(at(8), ARCHITECTURAL_SLAB_ITEM.get(), 3).getValue(SLAB_TYPE));
        assertEquals(Direction.SOUTH, place(at(12), ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), 3).getValue(HORIZONTAL_FACING));
        // Blocks sit apart except in these pairs, where the second fence or wall placed with
        // variant 0 connects west to the first.
        place(at(16), ARCHITECTURAL_FENCE_ITEM.get(), 0);
        assertEquals(true, place(at(17), ARCHITECTURAL_FENCE_ITEM.get(), 0).getValue(WEST));
        place(at(20), ARCHITECTURAL_WALL_ITEM.get(), 0);
        assertEquals(WallSide.LOW, place(at(21), ARCHITECTURAL_WALL_ITEM.get(), 0).getValue(WEST_WALL));
    }

    @Test
    void manualShapesSurviveNeighbourChanges() {
        // Variant 3 gives manual stairs and variant 0 automatic ones; fence and wall variant 6
        // give fixed north and south sides.
        place(at(0), ARCHITECTURAL_STAIRS_ITEM.get(), 3);
        place(at(6), ARCHITECTURAL_STAIRS_ITEM.get(), 0);
        place(at(12), ARCHITECTURAL_FENCE_ITEM.get(), 6);
        place(at(18), ARCHITECTURAL_WALL_ITEM.get(), 6);
        BlockState turned = ARCHITECTURAL_STAIRS.get().defaultBlockState().setValue(HORIZONTAL_FACING, Direction.EAST);
        // East-facing stairs to the south of each stair, and stone to the east of the fence and
        // wall, are the neighbour changes.
        level.setBlock(at(0).south(), turned, 3);
        level.setBlock(at(6).south(), turned, 3);
        level.setBlock(at(13), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(at(19), Blocks.STONE.defaultBlockState(), 3);
        // Only the automatic stairs reshape to outer-left; the manual blocks keep exactly their
        // placed state, with no east connection.
        assertEquals(StairsShape.STRAIGHT, level.getBlockState(at(0)).getValue(STAIRS_SHAPE));
        assertEquals(StairsShape.OUTER_LEFT, level.getBlockState(at(6)).getValue(STAIRS_SHAPE));
        assertEquals(ARCHITECTURAL_FENCE.get().defaultBlockState().setValue(NORTH, true).setValue(SOUTH, true).setValue(ArchitecturalFenceBlock.MANUAL, true),
                level.getBlockState(at(12)));
        assertEquals(ARCHITECTURAL_WALL.get().defaultBlockState().setValue(NORTH_WALL, WallSide.LOW).setValue(SOUTH_WALL, WallSide.LOW)
                .setValue(UP, false).setValue(ArchitecturalWallBlock.MANUAL, true), level.getBlockState(at(18)));
    }
}
