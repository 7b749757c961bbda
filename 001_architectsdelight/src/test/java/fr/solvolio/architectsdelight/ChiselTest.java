/*
 * Tests that the chisel steps an architectural block's state one way on a plain use and the other
 * way when sneaking, costs one durability per turn, respects door halves and attachment support,
 * and leaves other blocks untouched with PASS. turn() places a state at P, uses the chisel on its
 * top face and returns what is left there. JUnit builds a fresh instance per test, so the level,
 * player and chisel damage start anew each time.
 */
package fr.solvolio.architectsdelight;

import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.solvolio.architectsdelight.block.ArchitecturalStairBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChiselTest {
    static final BlockPos P = new BlockPos(0, 64, 0);
    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level);
    final ItemStack chisel = new ItemStack(ARCHITECT_CHISEL.get());

    @BeforeAll
    static void start() throws Exception {
        TestHost.start();
    }

    InteractionResult use(BlockPos pos, boolean sneak) {
        player.setShiftKeyDown(sneak);
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    BlockState turn(Block block, boolean sneak) {
        return turn(block.defaultBlockState(), sneak);
    }

    /**
     * The chisel is put back in hand on each call, and setBlock replaces whatever stood at P, so
     * one position serves every shape.
     */
    BlockState turn(BlockState state, boolean sneak) {
        player.setItemInHand(InteractionHand.MAIN_HAND, chisel);
        level.setBlock(P, state, Block.UPDATE_ALL);
        use(P, sneak);
        return level.getBlockState(P);
    }

    @Test
    void stairsStepBothWaysAndCostDurability() {
        // A plain use steps the default north-facing stairs clockwise to east and marks them
        // MANUAL; the sneaking use below steps them back to north, two turns in all.
        BlockState stairs = turn(ARCHITECTURAL_STAIRS.get(), false);
        assertEquals(Direction.EAST, stairs.getValue(StairBlock.FACING));
        assertTrue(stairs.getValue(ArchitecturalStairBlock.MANUAL));
        use(P, true);
        assertEquals(Direction.NORTH, level.getBlockState(P).getValue(StairBlock.FACING));
        assertEquals(2, chisel.getDamageValue());
    }

    @Test
    void eachShapeStepsItsState() {
        assertEquals(SlabType.TOP, turn(ARCHITECTURAL_SLAB.get(), false).getValue(SlabBlock.TYPE));
        assertEquals(Direction.WEST, turn(ARCHITECTURAL_VERTICAL_SLAB.get(), true).getValue(ArchitecturalVerticalSlabBlock.FACING));
        assertTrue(turn(ARCHITECTURAL_FENCE.get(), false).getValue(FenceBlock.NORTH));
        assertEquals(WallSide.LOW, turn(ARCHITECTURAL_WALL.get(), true).getValue(WallBlock.WEST));
        assertEquals(Direction.EAST, turn(ARCHITECTURAL_FENCE_GATE.get(), false).getValue(FenceGateBlock.FACING));
        BlockState trapdoor = turn(ARCHITECTURAL_TRAPDOOR.get(), true);
        assertEquals(Direction.WEST, trapdoor.getValue(TrapDoorBlock.FACING));
        assertEquals(Half.TOP, trapdoor.getValue(TrapDoorBlock.HALF));
        assertEquals(Direction.EAST, turn(ARCHITECTURAL_CHEST.get(), false).getValue(ChestBlock.FACING));
        // Sneaking steps the sign's rotation below 0, where it wraps to 15.
        assertEquals(15, turn(ARCHITECTURAL_SIGN.get(), true).getValue(StandingSignBlock.ROTATION));
        // Eight turns above, one point each.
        assertEquals(8, chisel.getDamageValue());
    }

    @Test
    void doorTurnsBothHalvesWithoutOpening() {
        // The upper half is placed first with the lower half's west facing; each use then turns
        // the whole door one step, so west goes to north and then to east.
        BlockState lower = ARCHITECTURAL_DOOR.get().defaultBlockState().setValue(DoorBlock.FACING, Direction.WEST);
        level.setBlock(P.above(), lower.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
        turn(lower, false);
        use(P.above(), false);
        for (BlockPos pos : new BlockPos[] {P, P.above()}) {
            BlockState half = level.getBlockState(pos);
            assertEquals(Direction.EAST, half.getValue(DoorBlock.FACING));
            assertEquals(DoorHingeSide.RIGHT, half.getValue(DoorBlock.HINGE));
            assertFalse(half.getValue(DoorBlock.OPEN));
        }
        // A stick's normal use still opens the door, as seen on the upper half, and the facing
        // stays east.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        use(P, false);
        assertTrue(level.getBlockState(P.above()).getValue(DoorBlock.OPEN));
        assertEquals(Direction.EAST, level.getBlockState(P).getValue(DoorBlock.FACING));
    }

    @Test
    void attachedBlocksTurnOnlyWhereTheySurvive() {
        // Stone to the south supports the default north-facing button and wall sign, and stone to
        // the east supports facing west. With nothing to the west or north, the clockwise step
        // skips east and south and lands on west.
        for (BlockPos pos : new BlockPos[] {P.south(), P.east()}) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        assertEquals(Direction.WEST, turn(ARCHITECTURAL_BUTTON.get(), false).getValue(ButtonBlock.FACING));
        assertEquals(Direction.WEST, turn(ARCHITECTURAL_WALL_SIGN.get(), false).getValue(WallSignBlock.FACING));
    }

    @Test
    void leavesOtherBlocksAloneAndPassesTheUseOn() {
        // A plain block, a double slab and a left chest half each return the same state instance
        // and PASS.
        for (BlockState state : new BlockState[] {Blocks.STONE.defaultBlockState(),
                ARCHITECTURAL_SLAB.get().defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE),
                ARCHITECTURAL_CHEST.get().defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT)}) {
            assertSame(state, turn(state, false));
            assertSame(InteractionResult.PASS, use(P, false));
        }
        assertEquals(0, chisel.getDamageValue());
    }
}
