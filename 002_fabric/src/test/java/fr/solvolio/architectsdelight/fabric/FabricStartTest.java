/*
 * Checks what the mod registers when the test host starts it through its Fabric entry points. The
 * first test looks at content: the registrar chosen by PlatformServices, and the counts of blocks,
 * items and block entity types in the architectsdelight namespace. It also checks the menu, recipe
 * serializer, data component and creative tab, and that every block has an item. The second test
 * looks at listeners, the network payload codec, renderers, screens, the mixin accessor and the
 * key mapping. FabricTestHost starts the mod once per run, so each count assumes nothing else
 * registers into the same lists.
 */
package fr.solvolio.architectsdelight.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.solvolio.architectsdelight.client.render.ArchitecturalSpecialRenderer;
import fr.solvolio.architectsdelight.fabric.mixin.client.SpecialModelRenderersAccessor;
import fr.solvolio.architectsdelight.network.PlacementVariantPayload;
import fr.solvolio.architectsdelight.platform.PlatformServices;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricStartTest {
    @BeforeAll
    static void start() throws Exception {
        FabricTestHost.start();
    }

    @Test
    void registersContentThroughTheFabricRegistrar() {
        assertInstanceOf(fr.solvolio.architectsdelight.fabric.platform.FabricContentRegistrar.class, PlatformServices.loadRegistrar());
        // 22 blocks against 18 items means some items stand for more than one block, as the two
        // slab blocks below share one item.
        long blocks = BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("architectsdelight")).count();
        long items = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("architectsdelight")).count();
        assertEquals(22, blocks);
        assertEquals(18, items);
        // assertSame checks that each ModContent holder returns the very object the registry
        // stores, not an equal one.
        assertSame(ModContent.ARCHITECT_TABLE_MENU.get(), BuiltInRegistries.MENU.getValue(ModContent.id("architect_table")));
        assertSame(ModContent.ARCHITECTURAL_SHAPED_RECIPE.get(), BuiltInRegistries.RECIPE_SERIALIZER.getValue(ModContent.id("architectural_shaped")));
        assertSame(ModContent.APPEARANCE.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(ModContent.id("appearance")));
        assertSame(ModContent.CREATIVE_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ModContent.id("main")));
        assertEquals(3, BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("architectsdelight")).count());
        // Both slab blocks must map to the one slab item in Item.BY_BLOCK.
        for (Block block : List.of(ModContent.ARCHITECTURAL_SLAB.get(), ModContent.ARCHITECTURAL_SLAB_TRANSPARENT.get())) {
            assertSame(ModContent.ARCHITECTURAL_SLAB_ITEM.get(), Item.BY_BLOCK.get(block));
        }
        // Blocks outside the mod's namespace pass through the first operand. The message is a
        // supplier, so it is built only on failure, and it names the block that has no item.
        for (Block block : BuiltInRegistries.BLOCK) {
            assertTrue(!BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("architectsdelight") || Item.BY_BLOCK.containsKey(block),
                    () -> "no item for " + BuiltInRegistries.BLOCK.getKey(block));
        }
    }

    @Test
    void registersEventsNetworkingAndClientParts() {
        // Exactly one use-block listener, so registering it twice would raise the count.
        assertEquals(1, UseBlockCallback.EVENT.listeners().size());
        assertNotNull(PayloadTypeRegistry.serverboundPlay().codec(PlacementVariantPayload.TYPE));
        assertTrue(BlockEntityRenderers.providers().containsKey(ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get()));
        // Three renderer providers, the same as the three block entity types counted in the first
        // test.
        assertEquals(3, BlockEntityRenderers.providers().size());
        assertTrue(MenuScreens.registrations().containsKey(ModContent.ARCHITECT_TABLE_MENU.get()));
        // Put there through the accessor, so the client mixins were applied.
        assertSame(ArchitecturalSpecialRenderer.Unbaked.MAP_CODEC,
                SpecialModelRenderersAccessor.architectsdelight$idMapper().getValue(ModContent.id("architectural")));
        // The cycle-placement key must be the first key mapping, since FabricPlacementVariantTest
        // clicks registered().get(0).
        assertEquals("key.architectsdelight.cycle_placement", KeyMappingHelper.registered().get(0).getName());
        // One listener each for the client tick handler and for the two level render events that
        // FabricPlacementPreviewTest fires.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, LevelExtractionEvents.END_EXTRACTION.listeners().size());
        assertEquals(1, LevelRenderEvents.COLLECT_SUBMITS.listeners().size());
    }
}
