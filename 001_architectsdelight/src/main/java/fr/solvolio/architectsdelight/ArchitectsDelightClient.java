/*
 * Client-only entry point that wires the client side to the shared registry content in ModContent.
 * The constructor adds listeners to two buses: the mod bus gets the one-time registration events
 * for block entity renderers, the table screen, the special item renderer, block client extensions
 * and key mappings. The global NeoForge bus gets the recurring handlers for client ticks and the
 * placement preview. The registration methods only read registered objects through get(), so they
 * depend on those objects existing by the time the events fire.
 */
package fr.solvolio.architectsdelight;

import fr.solvolio.architectsdelight.client.ArchitecturalBlockClientExtensions;
import fr.solvolio.architectsdelight.client.ArchitecturalPlacementClient;
import fr.solvolio.architectsdelight.client.render.ArchitecturalBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalChestBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalPlacementPreview;
import fr.solvolio.architectsdelight.client.render.ArchitecturalSignBlockEntityRenderer;
import fr.solvolio.architectsdelight.client.render.ArchitecturalSpecialRenderer;
import fr.solvolio.architectsdelight.client.screen.ArchitectTableScreen;
import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * dist = CLIENT makes NeoForge construct this class only on the physical client, so the
 * client-only imports are never loaded on a dedicated server.
 */
@Mod(value = ArchitectsDelight.MODID, dist = Dist.CLIENT)
public final class ArchitectsDelightClient {
    /**
     * NeoForge passes the mod's own event bus into the constructor; that bus only carries mod
     * lifecycle and registration events, which is why per-tick and render handlers go on
     * NeoForge.EVENT_BUS instead.
     */
    public ArchitectsDelightClient(IEventBus modEventBus) {
        modEventBus.addListener(this::registerBlockEntityRenderers);
        modEventBus.addListener(this::registerMenuScreens);
        modEventBus.addListener(this::registerSpecialModelRenderers);
        modEventBus.addListener(this::registerClientExtensions);
        modEventBus.addListener(ArchitecturalPlacementClient::registerKeyMappings);
        NeoForge.EVENT_BUS.addListener(ArchitecturalPlacementClient::onClientTick);
        // The preview gets two separate game-bus listeners, extract and submit; which event each
        // one handles comes from its parameter type, so their order follows the event order rather
        // than the order of these lines.
        NeoForge.EVENT_BUS.addListener(ArchitecturalPlacementPreview::extract);
        NeoForge.EVENT_BUS.addListener(ArchitecturalPlacementPreview::submit);
    }

    /**
     * Each of the three block entity types gets its own renderer; blocks that draw nothing
     * themselves rely on these renderers to appear at all.
     */
    private void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModContent.ARCHITECTURAL_BLOCK_ENTITY.get(), ArchitecturalBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get(), ArchitecturalChestBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(ModContent.ARCHITECTURAL_SIGN_BLOCK_ENTITY.get(), ArchitecturalSignBlockEntityRenderer::new);
    }

    private void registerMenuScreens(RegisterMenuScreensEvent event) {
        // The explicit parameter types on the lambda tie the generic register call to
        // ArchitectTableMenu, so the menu type and screen constructor must agree at compile time.
        event.register(
                ModContent.ARCHITECT_TABLE_MENU.get(),
                (ArchitectTableMenu menu, Inventory inventory, Component title) -> new ArchitectTableScreen(menu, inventory, title)
        );
    }

    private void registerSpecialModelRenderers(RegisterSpecialModelRendererEvent event) {
        // The identifier architectsdelight:architectural is the type name that item model
        // definitions use to select this special renderer, and the map codec decodes that
        // definition's fields into an Unbaked renderer.
        event.register(
                Identifier.fromNamespaceAndPath(ArchitectsDelight.MODID, "architectural"),
                ArchitecturalSpecialRenderer.Unbaked.MAP_CODEC
        );
    }

    private void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // One shared client-extensions instance serves every listed block; a new architectural
        // block left out of this list keeps the default client behaviour.
        event.registerBlock(
                ArchitecturalBlockClientExtensions.INSTANCE,
                ModContent.ARCHITECTURAL_BLOCK.get(),
                ModContent.ARCHITECTURAL_SLAB.get(),
                ModContent.ARCHITECTURAL_VERTICAL_SLAB.get(),
                ModContent.ARCHITECTURAL_STAIRS.get(),
                ModContent.ARCHITECTURAL_BLOCK_TRANSPARENT.get(),
                ModContent.ARCHITECTURAL_SLAB_TRANSPARENT.get(),
                ModContent.ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT.get(),
                ModContent.ARCHITECTURAL_STAIRS_TRANSPARENT.get(),
                ModContent.ARCHITECTURAL_DOOR.get(),
                ModContent.ARCHITECTURAL_TRAPDOOR.get(),
                ModContent.ARCHITECTURAL_IRON_DOOR.get(),
                ModContent.ARCHITECTURAL_IRON_TRAPDOOR.get(),
                ModContent.ARCHITECTURAL_FENCE.get(),
                ModContent.ARCHITECTURAL_FENCE_GATE.get(),
                ModContent.ARCHITECTURAL_WALL.get(),
                ModContent.ARCHITECTURAL_CHEST.get(),
                ModContent.ARCHITECTURAL_BUTTON.get(),
                ModContent.ARCHITECTURAL_PRESSURE_PLATE.get(),
                ModContent.ARCHITECTURAL_CARPET.get(),
                ModContent.ARCHITECTURAL_SIGN.get(),
                ModContent.ARCHITECTURAL_WALL_SIGN.get()
        );
    }
}
