/*
 * Handles the placement-cycle key on the client. Each tick it drains the queued presses. For each
 * press made in-game while holding a supported item, it advances the held stack's variant locally,
 * sends the same number to the server in a PlacementVariantPayload, and shows the new mode as an
 * overlay message. registerKeyMappings must run during key registration so the mapping and its
 * category exist before onClientTick polls them.
 */
package fr.solvolio.architectsdelight.client;

import com.mojang.blaze3d.platform.InputConstants;

import fr.solvolio.architectsdelight.network.PlacementVariantPayload;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-only input helpers for placement modes. This class listens for the
 * cycle key and gives immediate textual feedback.
 */
public final class ArchitecturalPlacementClient {
    private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("architectsdelight", "main"));
    private static final KeyMapping CYCLE_PLACEMENT = new KeyMapping(
            "key.architectsdelight.cycle_placement",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_R,
            CATEGORY);

    private ArchitecturalPlacementClient() {
    }

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(CYCLE_PLACEMENT);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // consumeClick is drained in a loop, so three presses queued in one tick advance the
        // variant three times. Presses that reach a continue below are still consumed and simply
        // dropped.
        while (CYCLE_PLACEMENT.consumeClick()) {
            if (minecraft.gui.screen() != null || minecraft.player == null || minecraft.getConnection() == null) {
                continue;
            }

            ItemStack stack = minecraft.player.getMainHandItem();
            if (!ArchitecturalPlacementVariants.supports(stack)) {
                continue;
            }

            // Update the held stack immediately, then send the choice to the server.
            int variant = ArchitecturalPlacementVariants.nextVariant(stack);
            // describe below reads the stack after this write, so the overlay names the new mode
            // rather than the old one.
            ArchitecturalPlacementVariants.setVariant(stack, variant);
            minecraft.player.getInventory().setChanged();
            ClientPacketDistributor.sendToServer(new PlacementVariantPayload(variant));
            minecraft.player.sendOverlayMessage(Component.translatable(
                    "message.architectsdelight.placement_mode",
                    ArchitecturalPlacementVariants.describe(stack)));
        }
    }
}
