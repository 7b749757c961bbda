/*
 * Checks that the placement cycle key changes the variant of the held architectural item on both
 * sides. The client joins through a packet listener bound to the server player. Two clicks of the
 * first registered key mapping are queued, and a single end-of-client-tick event must handle both.
 * It updates the local stack and sends the value on to the server player's stack.
 */
package fr.solvolio.architectsdelight.fabric;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricPlacementVariantTest {
    @BeforeAll
    static void start() throws Exception {
        FabricTestHost.start();
    }

    /**
     * An item without the PLACEMENT_VARIANT component counts as variant 0.
     */
    private static int variant(Player player) {
        return player.getMainHandItem().getOrDefault(ModContent.PLACEMENT_VARIANT.get(), 0);
    }

    @Test
    void cycleKeySendsTheVariantToTheReceiver() {
        ServerPlayer server = new ServerPlayer(new ServerLevel());
        ClientPacketListener link = new ClientPacketListener(server);
        ClientLevel world = new ClientLevel();
        LocalPlayer local = new LocalPlayer(world, link);
        Minecraft mc = Minecraft.getInstance();
        mc.join(link, world, local);
        // Each player holds its own stack, so the server's variant can change only through what
        // the client sends.
        server.setItemInHand(MAIN_HAND, new ItemStack(ModContent.ARCHITECTURAL_WALL_ITEM.get()));
        local.setItemInHand(MAIN_HAND, new ItemStack(ModContent.ARCHITECTURAL_WALL_ITEM.get()));
        KeyMappingHelper.registered().get(0).click();
        KeyMappingHelper.registered().get(0).click();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        // Two clicks starting from 0 give 2 on both stacks, and the local player is shown two
        // overlay messages, one per click.
        assertEquals(List.of(2, 2, 2), List.of(variant(local), variant(server), local.overlayMessages().size()));
    }
}
