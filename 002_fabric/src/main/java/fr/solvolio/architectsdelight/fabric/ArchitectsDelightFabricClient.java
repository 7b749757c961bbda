/*
 * Sets up the mod's client side on Fabric by registering renderers for three block entity types,
 * binding the architect table menu to its screen, adding a special model renderer codec under an
 * id, and hooking the placement client and its preview into the client tick and level rendering
 * events.
 */
package fr.solvolio.architectsdelight.fabric;

import fr.solvolio.architectsdelight.client.render.ArchitecturalBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalChestBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalSignBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalSpecialRenderer;
import fr.solvolio.architectsdelight.client.screen.ArchitectTableScreen;
import fr.solvolio.architectsdelight.fabric.client.FabricPlacementClient;
import fr.solvolio.architectsdelight.fabric.client.FabricPlacementPreview;
import fr.solvolio.architectsdelight.fabric.mixin.client.SpecialModelRenderersAccessor;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.Identifier;

public final class ArchitectsDelightFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each renderer is registered as a constructor reference, so the game builds a renderer
        // instance from its own context rather than this class holding one.
        BlockEntityRenderers.register(ModContent.ARCHITECTURAL_BLOCK_ENTITY.get(), ArchitecturalBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get(), ArchitecturalChestBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModContent.ARCHITECTURAL_SIGN_BLOCK_ENTITY.get(), ArchitecturalSignBlockEntityRenderer::new);
        MenuScreens.register(ModContent.ARCHITECT_TABLE_MENU.get(), ArchitectTableScreen::new);
        // The accessor exposes the game's special model renderer id mapper, so models that name
        // the id architectsdelight:architectural decode through the Unbaked map codec.
        SpecialModelRenderersAccessor.architectsdelight$idMapper().put(
                Identifier.fromNamespaceAndPath("architectsdelight", "architectural"),
                ArchitecturalSpecialRenderer.Unbaked.MAP_CODEC
        );
        FabricPlacementClient.register();
        ClientTickEvents.END_CLIENT_TICK.register(FabricPlacementClient::tick);
        // The placement preview is split across two render events: extract runs when level
        // extraction ends, and submit runs when render submits are collected.
        LevelExtractionEvents.END_EXTRACTION.register(FabricPlacementPreview::extract);
        LevelRenderEvents.COLLECT_SUBMITS.register(FabricPlacementPreview::submit);
    }
}
