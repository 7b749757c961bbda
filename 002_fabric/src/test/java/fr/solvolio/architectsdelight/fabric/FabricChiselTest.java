/*
 * Checks on the Fabric side that using the chisel on architectural stairs turns them and succeeds,
 * while a stick on the stairs or the chisel on plain stone passes and changes nothing. One hit
 * result is reused and retargeted to the stone, and the chisel's damage shows that only the turn
 * of the stairs costs durability.
 */
package fr.solvolio.architectsdelight.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricChiselTest {
    @BeforeAll
    static void start() throws Exception {
        FabricTestHost.start();
    }

    @Test
    void chiselTurnsStairsThroughUseBlockCallbackAndPassesOtherwise() {
        // A fresh level and player keep this test apart from the others.
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        BlockPos pos = new BlockPos(0, 64, 0);
        BlockPos stone = pos.east();
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        ItemStack chisel = new ItemStack(ModContent.ARCHITECT_CHISEL.get());
        BlockState stairs = ModContent.ARCHITECTURAL_STAIRS.get().defaultBlockState();
        level.setBlock(pos, stairs, Block.UPDATE_ALL);
        level.setBlock(stone, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);

        // assertSame against the original state instance proves the stick left the stairs
        // untouched.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        assertSame(InteractionResult.PASS, player.useItemOn(InteractionHand.MAIN_HAND, hit));
        assertSame(stairs, level.getBlockState(pos));

        player.setItemInHand(InteractionHand.MAIN_HAND, chisel);
        // The default north-facing stairs step to east, at one point of damage.
        assertSame(InteractionResult.SUCCESS, player.useItemOn(InteractionHand.MAIN_HAND, hit));
        assertEquals(Direction.EAST, level.getBlockState(pos).getValue(StairBlock.FACING));
        assertEquals(1, chisel.getDamageValue());

        // withPosition retargets the same hit to the stone; damage stays at 1.
        assertSame(InteractionResult.PASS, player.useItemOn(InteractionHand.MAIN_HAND, hit.withPosition(stone)));
        assertSame(Blocks.STONE.defaultBlockState(), level.getBlockState(stone));
        assertEquals(1, chisel.getDamageValue());
    }
}
