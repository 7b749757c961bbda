/*
 * Drives the architect table screen end to end. It opens the table on a server player, joins a
 * client whose menu shares the server menu's container id, and builds the screen. It then checks
 * the icons drawn, the hover tooltip, the click that picks a shape and the scroll. Icon checks
 * compare the items drawn in one horizontal band against the expected shape items, each with a
 * stone appearance.
 */
package fr.solvolio.architectsdelight;

import static org.junit.jupiter.api.Assertions.*;

import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;
import fr.solvolio.architectsdelight.registry.ModContent;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class ArchitectTableScreenTest {
    @Test
    void showsChoosesAndScrollsShapes() throws Exception {
        TestHost.start();
        ServerLevel server = new ServerLevel();
        ServerPlayer serverPlayer = new ServerPlayer(server);
        BlockPos pos = BlockPos.ZERO;
        server.setBlock(pos, ModContent.ARCHITECT_TABLE.get().defaultBlockState(), 3);
        serverPlayer.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        ArchitectTableMenu serverMenu = (ArchitectTableMenu) serverPlayer.containerMenu;
        ClientPacketListener connection = new ClientPacketListener(serverPlayer);
        ClientLevel level = new ClientLevel();
        Minecraft mc = Minecraft.getInstance();
        mc.join(connection, level, new LocalPlayer(level, connection));
        // Using the server menu's container id lets the screen's button click reach serverMenu,
        // whose result slot is checked after the click.
        ArchitectTableMenu menu = ModContent.ARCHITECT_TABLE_MENU.get().create(serverMenu.containerId, mc.player.getInventory());
        Screen screen = MenuScreens.getConstructor(ModContent.ARCHITECT_TABLE_MENU.get()).create(menu, mc.player.getInventory(), Component.empty());
        screen.init(mc, 176, 166);

        // With an empty input no shape icons are listed, only one sprite is drawn and a click is
        // not consumed.
        assertEquals(List.of(), icons(screen));
        assertEquals(1, draw(screen, 69, 34).sprites().size());
        assertFalse(screen.mouseClicked(new MouseButtonEvent(69, 34, 0), false));

        // Stone is set on both menus so the client can list icons and the server can fill its
        // result when the chosen shape arrives.
        for (ArchitectTableMenu m : List.of(menu, serverMenu)) m.getSlot(0).set(new ItemStack(Items.STONE, 4));
        assertEquals(shapes(0), icons(screen));
        GuiGraphicsExtractor hovered = draw(screen, 69, 34);
        // Hovering at (69, 34) must raise the iron-door tooltip, so that point has to stay on that
        // icon if the layout changes.
        assertEquals(13, hovered.sprites().size());
        assertEquals("gui.architectsdelight.shape.iron_door", ((MutableComponent) hovered.tooltip().text()).getKey());

        // Remembers how many sounds were already played, so the entry at that index is the first
        // one caused by the click.
        int sounds = mc.getSoundManager().played().size();
        assertTrue(screen.mouseClicked(new MouseButtonEvent(69, 34, 0), false));
        assertEquals(ArchitecturalShape.IRON_DOOR.ordinal(), menu.getSelectedShape());
        assertEquals(ModContent.ARCHITECTURAL_IRON_DOOR_ITEM.get(), serverMenu.getSlot(1).getItem().getItem());
        assertEquals(SoundEvents.UI_STONECUTTER_SELECT_RECIPE, mc.getSoundManager().played().get(sounds).getSound());

        // One downward scroll step shifts the listed window by four shapes, so the icons now start
        // at shape id 4.
        screen.mouseScrolled(60, 30, 0, -1);
        assertEquals(shapes(4), icons(screen));
    }

    private static GuiGraphicsExtractor draw(Screen screen, int x, int y) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, x, y, 0);
        return graphics;
    }

    private static List<String> icons(Screen screen) {
        // Only items drawn at x from 52 up to 116 count as icons; each is written as
        // item@appearance, the same form shapes builds.
        return draw(screen, 0, 0).items().stream().filter(d -> d.x() >= 52 && d.x() < 116)
                .map(d -> d.stack().getItem() + "@" + d.stack().get(ModContent.APPEARANCE.get())).toList();
    }

    private static List<String> shapes(int first) {
        // Expected icons for twelve consecutive shape ids starting at first, all with the stone
        // appearance; for example, first = 4 covers ids 4 to 15.
        return IntStream.range(first, first + 12).mapToObj(i -> ModContent.itemForShape(ArchitecturalShape.byId(i)) + "@minecraft:stone").toList();
    }
}
