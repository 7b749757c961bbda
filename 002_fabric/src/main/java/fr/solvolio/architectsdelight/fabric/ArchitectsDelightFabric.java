/*
 * Connects the shared mod code to Fabric. It runs the common init, sends every block use through
 * the chisel's tryUse, and registers a serverbound payload that carries a placement variant index.
 * When the payload arrives, the server applies the variant to the player's main-hand stack. It
 * then marks the inventory changed and broadcasts the menu changes, so the client receives the
 * updated item.
 */
package fr.solvolio.architectsdelight.fabric;

import fr.solvolio.architectsdelight.ArchitectsDelight;
import fr.solvolio.architectsdelight.item.ArchitectChiselItem;
import fr.solvolio.architectsdelight.network.PlacementVariantPayload;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class ArchitectsDelightFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        ArchitectsDelight.init();
        // The InteractionResult that tryUse returns tells Fabric whether later handlers and
        // vanilla block use still run.
        UseBlockCallback.EVENT.register((player, level, hand, hit) ->
                ArchitectChiselItem.tryUse(player.getItemInHand(hand), player, level, hand, hit));

        // The payload type and its codec are registered before the receiver is bound to the same
        // TYPE.
        PayloadTypeRegistry.serverboundPlay().register(
                PlacementVariantPayload.TYPE,
                PlacementVariantPayload.STREAM_CODEC
        );
        ServerPlayNetworking.registerGlobalReceiver(
                PlacementVariantPayload.TYPE,
                ArchitectsDelightFabric::handlePlacementVariant
        );
    }

    private static void handlePlacementVariant(
            PlacementVariantPayload payload,
            ServerPlayNetworking.Context context
    ) {
        ServerPlayer player = context.player();
        // The payload holds only the variant, so the target is whatever stack is in the main hand
        // when the packet is handled; other stacks are ignored.
        ItemStack stack = player.getMainHandItem();
        if (!ArchitecturalPlacementVariants.supports(stack)) {
            return;
        }

        ArchitecturalPlacementVariants.setVariant(stack, payload.variant());
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
    }
}
