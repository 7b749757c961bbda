/*
 * Checks the architect table block and menu on the server side. It covers placing the table,
 * opening its menu, crafting through the result slot, shift-clicking, handing the input back on
 * close, and refusing unsuitable inputs and out-of-range shape buttons. Counts compare whole item
 * components, so an appearance makes a stack distinct.
 */
package fr.solvolio.architectsdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.solvolio.architectsdelight.block.ArchitectTableBlock;
import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArchitectTableTest {
    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
    }

    private static void use(ServerPlayer p, BlockPos pos) {
        // Right-clicks the top face of pos at its centre with the main hand, which either places
        // the held item or opens the table.
        p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static int count(ServerPlayer p, ItemStack like) {
        // Sums every non-equipment inventory stack with the same item and the same components as
        // like; stacks of that item with another appearance are not counted.
        return p.getInventory().getNonEquipmentItems().stream()
                .filter(s -> ItemStack.isSameItemSameComponents(s, like)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void placedTableMakesShapesAndGivesInputBack() {
        var level = new ServerLevel();
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        var player = new ServerPlayer(level);
        // With the player placed here and turned to yaw 180, the placed table's FACING must come
        // out as SOUTH.
        player.setPos(0.5, 1, 3.5);
        player.setYRot(180);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModContent.ARCHITECT_TABLE_ITEM.get()));
        use(player, BlockPos.ZERO);
        var table = level.getBlockState(BlockPos.ZERO.above());
        assertSame(ModContent.ARCHITECT_TABLE.get(), table.getBlock());
        assertEquals(Direction.SOUTH, table.getValue(ArchitectTableBlock.FACING));
        assertTrue(player.getMainHandItem().isEmpty());
        use(player, BlockPos.ZERO.above());
        var menu = (ArchitectTableMenu) player.containerMenu;
        assertTrue(menu.stillValid(player));
        var input = menu.getSlot(0);
        var result = menu.getSlot(1);
        input.set(new ItemStack(Items.STONE, 3));
        var made = result.getItem();
        assertSame(ModContent.ARCHITECTURAL_BLOCK_ITEM.get(), made.getItem());
        assertEquals(1, made.getCount());
        assertEquals("minecraft:stone", made.get(ModContent.APPEARANCE.get()).toString());
        assertTrue(menu.clickMenuButton(player, ArchitecturalShape.SLAB.ordinal()));
        // Copied because the stack in the result slot changes once it is taken.
        var slabs = result.getItem().copy();
        assertSame(ModContent.ARCHITECTURAL_SLAB_ITEM.get(), slabs.getItem());
        assertEquals(2, slabs.getCount());
        // Taking two slabs consumes one stone from the input (3 down to 2), and the result refills
        // to two slabs; the removed stack is never put into the inventory.
        result.onTake(player, result.remove(2));
        assertEquals(2, input.getItem().getCount());
        assertEquals(2, result.getItem().getCount());
        // Shift-clicking the result moves one craft of two slabs into the inventory and uses one
        // more stone, leaving one.
        assertEquals(2, menu.quickMoveStack(player, 1).getCount());
        assertEquals(2, count(player, slabs));
        assertEquals(1, input.getItem().getCount());
        // Closing hands the last stone back to the player and switches back to the inventory menu.
        player.closeContainer();
        assertTrue(input.getItem().isEmpty());
        assertEquals(1, count(player, new ItemStack(Items.STONE)));
        assertSame(player.inventoryMenu, player.containerMenu);
    }

    @Test
    void refusesBadInputAndUnknownShapes() {
        var player = new ServerPlayer(new ServerLevel());
        var inv = player.getInventory();
        // The menu is made straight from its type, so no table has to be placed.
        var menu = ModContent.ARCHITECT_TABLE_MENU.get().create(1, inv);
        var in = menu.getSlot(0);
        var boxed = new ItemStack(Items.STONE);
        boxed.set(DataComponents.CONTAINER, List.of());
        var tagged = new ItemStack(Items.STONE);
        tagged.set(DataComponents.BLOCK_ENTITY_DATA, new CompoundTag());
        assertFalse(in.mayPlace(new ItemStack(Items.AIR)));
        // Each of these stacks is refused by the input slot: stones carrying container or
        // block-entity data, and an item that already has an appearance. Set at inventory index 9
        // and shift-clicked through menu slot 2, each one lands at hotbar index 0 instead of in
        // the input.
        for (ItemStack bad : List.of(boxed, tagged, ModContent.appearanceStack(
                ModContent.ARCHITECTURAL_BLOCK_ITEM.get(), Identifier.withDefaultNamespace("stone")))) {
            assertFalse(in.mayPlace(bad));
            inv.setItem(9, bad.copy());
            menu.quickMoveStack(player, 2);
            assertTrue(in.getItem().isEmpty());
            assertTrue(ItemStack.matches(bad, inv.getItem(0)));
            inv.setItem(0, ItemStack.EMPTY);
        }
        // Five plain stones do move into the input.
        inv.setItem(9, new ItemStack(Items.STONE, 5));
        menu.quickMoveStack(player, 2);
        assertEquals(5, in.getItem().getCount());
        // Id 15 is accepted while 16 and -1 are refused, and a refused id leaves the selection at
        // 15.
        assertTrue(menu.clickMenuButton(player, 15));
        assertFalse(menu.clickMenuButton(player, 16));
        assertFalse(menu.clickMenuButton(player, -1));
        assertEquals(15, menu.getSelectedShape());
    }
}
