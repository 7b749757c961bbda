/*
 * Checks what starting the mod through the NeoForge host registers: counts and names of content in
 * the mod namespace, which blocks each block entity type accepts, the menu, recipe serializers,
 * data components and creative tab, then the serverbound payload and the client-side renderers,
 * screen, special model codec, block extensions and key mapping. Names come from TestHost.modIds,
 * which keeps only registry paths.
 */
package fr.solvolio.architectsdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import fr.solvolio.architectsdelight.client.ArchitecturalBlockClientExtensions;
import fr.solvolio.architectsdelight.client.render.ArchitecturalSpecialRenderer;
import fr.solvolio.architectsdelight.network.PlacementVariantPayload;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeStartTest {
    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
    }

    @Test
    void registersAllContentUnderTheModNamespace() {
        // These counts are fixed, so adding or removing a block or item means updating them; there
        // are four more blocks than items.
        assertEquals(22, TestHost.modIds(BuiltInRegistries.BLOCK).size());
        assertEquals(18, TestHost.modIds(BuiltInRegistries.ITEM).size());
        assertEquals(Set.of("architectural", "architectural_chest", "architectural_sign"),
                TestHost.modIds(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        // The generic block entity covers 18 blocks, while the sign type is limited to the
        // standing and wall signs.
        assertEquals(18, ModContent.ARCHITECTURAL_BLOCK_ENTITY.get().getValidBlocks().size());
        assertEquals(Set.of(ModContent.ARCHITECTURAL_SIGN.get(), ModContent.ARCHITECTURAL_WALL_SIGN.get()),
                ModContent.ARCHITECTURAL_SIGN_BLOCK_ENTITY.get().getValidBlocks());
        assertSame(ModContent.ARCHITECT_TABLE_MENU.get(), BuiltInRegistries.MENU.getValue(ModContent.id("architect_table")));
        assertEquals(Set.of("architectural_slab", "architectural_stairs", "architectural_vertical_slab",
                "architectural_sign", "architectural_shaped"), TestHost.modIds(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(Set.of("appearance", "placement_variant"), TestHost.modIds(BuiltInRegistries.DATA_COMPONENT_TYPE));

        CreativeModeTab tab = ModContent.CREATIVE_TAB.get();
        // Contents exist only after buildContents runs; the tab holds just the table and the
        // chisel, in that order.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
        assertEquals(List.of(ModContent.ARCHITECT_TABLE_ITEM.get(), ModContent.ARCHITECT_CHISEL.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void registersPayloadAndClientParts() {
        // The placement variant payload is registered for the client-to-server direction.
        assertTrue(PayloadRegistrar.serverboundTypes().contains(PlacementVariantPayload.TYPE));
        assertTrue(BlockEntityRenderers.providers().keySet().containsAll(List.of(
                ModContent.ARCHITECTURAL_BLOCK_ENTITY.get(),
                ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get(),
                ModContent.ARCHITECTURAL_SIGN_BLOCK_ENTITY.get())));
        assertTrue(MenuScreens.registrations().containsKey(ModContent.ARCHITECT_TABLE_MENU.get()));
        // Decoding a JSON object with the mod's architectural type and shape slab must give the
        // slab renderer's unbaked form.
        assertEquals(new ArchitecturalSpecialRenderer.Unbaked(ArchitecturalShape.SLAB), SpecialModelRenderers.decode(
                JsonParser.parseString("{\"type\":\"architectsdelight:architectural\",\"shape\":\"slab\"}").getAsJsonObject())
                .getOrThrow());
        // Client extensions cover 21 blocks, one fewer than are registered, and the wall sign
        // shares the common instance.
        assertEquals(21, RegisterClientExtensionsEvent.blocks().size());
        assertSame(ArchitecturalBlockClientExtensions.INSTANCE,
                RegisterClientExtensionsEvent.blocks().get(ModContent.ARCHITECTURAL_WALL_SIGN.get()));
        // The first key mapping is the cycle-placement key, and its category must be registered
        // too.
        KeyMapping key = RegisterKeyMappingsEvent.keys().get(0);
        assertEquals("key.architectsdelight.cycle_placement", key.getName());
        assertTrue(RegisterKeyMappingsEvent.categories().contains(key.getCategory()));
    }
}
