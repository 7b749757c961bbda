/*
 * Registers a client-to-server payload that sets the placement variant of the item in the player's
 * main hand. The server handler ignores the payload when there is no server player or the held
 * stack does not support variants. Otherwise it writes the variant, marks the inventory changed
 * and broadcasts the open menu's changes so the client's copy of the stack updates.
 */
package fr.solvolio.architectsdelight.network;

import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Payloads are registered under protocol version "1".
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
            PlacementVariantPayload.TYPE,
            PlacementVariantPayload.STREAM_CODEC,
            ModNetworking::handlePlacementVariant
        );
    }

    private static void handlePlacementVariant(PlacementVariantPayload payload, IPayloadContext context) {
        // The handler returns early when the context has no server-side player.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = player.getMainHandItem();
        // Unsupported stacks are skipped without a reply, and the variant is passed on exactly as
        // it was received.
        if (!ArchitecturalPlacementVariants.supports(stack)) {
            return;
        }

        ArchitecturalPlacementVariants.setVariant(stack, payload.variant());
        player.getInventory().setChanged();
        // Broadcasting sends the changed stack back to the client's open menu.
        player.containerMenu.broadcastChanges();
    }
}
