// Host's NeoForge launcher: starts the mod as NeoForge does and prints what it registered under its namespace.
package host;

import java.util.List;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgeLauncher {
    public static final String MOD_ID = "architectsdelight";
    private static final List<String> ENTRY_CLASSES = List.of(
            "fr.solvolio.architectsdelight.neoforge.ArchitectsDelightNeoForge",
            "fr.solvolio.architectsdelight.ArchitectsDelightClient");

    private NeoForgeLauncher() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        printRegistered(MOD_ID);
        System.out.println("payloads to server: " + PayloadRegistrar.serverboundTypes());
        System.out.println("menu screens: " + MenuScreens.registrations().size()
                + ", client block extensions: " + RegisterClientExtensionsEvent.blocks().size()
                + ", key mappings: " + RegisterKeyMappingsEvent.keys().size());
    }

    public static void start() throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        for (String name : ENTRY_CLASSES) {
            Class<?> entry = Class.forName(name);
            Mod mod = entry.getAnnotation(Mod.class);
            // Unlike FML, which passes over a @Mod class whose dist leaves out the running side, a
            // class lacking CLIENT here throws.
            if (mod == null || !mod.value().equals(MOD_ID) || !List.of(mod.dist()).contains(Dist.CLIENT)) {
                throw new IllegalStateException(name + " is not a client @Mod(\"" + MOD_ID + "\") class");
            }
            // Only a public constructor taking just the IEventBus is used, where NeoForge also
            // accepts constructors that take a ModContainer or Dist.
            entry.getConstructor(IEventBus.class).newInstance(modBus);
        }
        // Only these seven registries get a RegisterEvent, in this order, where NeoForge posts one
        // for every registry.
        for (Registry<?> registry : List.<Registry<?>>of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.BLOCK,
                BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU,
                BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterSpecialModelRendererEvent());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    static void printRegistered(String namespace) {
        List<Identifier> registryIds = new ArrayList<>(BuiltInRegistries.REGISTRY.keySet());
        registryIds.sort(Comparator.comparing(Identifier::toString));
        for (Identifier registryId : registryIds) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.getValue(registryId);
            TreeSet<String> ids = new TreeSet<>();
            for (Identifier id : registry.keySet()) {
                if (id.getNamespace().equals(namespace)) {
                    ids.add(id.toString());
                }
            }
            if (!ids.isEmpty()) {
                System.out.println(registryId + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
    }
}
