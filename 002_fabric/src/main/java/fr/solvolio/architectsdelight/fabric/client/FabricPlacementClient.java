/*
 * Handles the client side of cycling placement variants. register adds a rebindable key, R by
 * default, in a dedicated category. tick is called with the Minecraft instance and drains the
 * key's queued presses. For each press it advances the main-hand stack to its next variant,
 * applies it locally, sends the new index to the server, and shows the new mode in the overlay.
 */
package fr.solvolio.architectsdelight.fabric.client;

import com.mojang.blaze3d.platform.InputConstants;

import fr.solvolio.architectsdelight.network.PlacementVariantPayload;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public final class FabricPlacementClient {
    private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("architectsdelight", "main")
    );
    private static final KeyMapping CYCLE_PLACEMENT = new KeyMapping(
            "key.architectsdelight.cycle_placement",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            CATEGORY
    );

    private FabricPlacementClient() {
    }

    public static void register() {
        KeyMappingHelper.registerKeyMapping(CYCLE_PLACEMENT);
    }

    public static void tick(Minecraft minecraft) {
        // The loop drains every queued click, so several presses in one tick each cycle once.
        // Presses made while a screen is open are consumed and discarded, not kept for later.
        while (CYCLE_PLACEMENT.consumeClick()) {
            if (minecraft.gui.screen() != null || minecraft.player == null
                    || minecraft.getConnection() == null) {
                continue;
            }

            ItemStack stack = minecraft.player.getMainHandItem();
            if (!ArchitecturalPlacementVariants.supports(stack)) {
                continue;
            }

            // The variant is applied locally before sending, so the client shows it at once, and
            // the server sets the same index on its own copy.
            int variant = ArchitecturalPlacementVariants.nextVariant(stack);
            ArchitecturalPlacementVariants.setVariant(stack, variant);
            minecraft.player.getInventory().setChanged();
            ClientPlayNetworking.send(new PlacementVariantPayload(variant));
            // describe runs after setVariant, so the message names the new mode.
            minecraft.player.sendOverlayMessage(
                    Component.translatable(
                            "message.architectsdelight.placement_mode",
                            ArchitecturalPlacementVariants.describe(stack)
                    )
            );
        }
    }
}
