/*
 * Holds the shared NeoForge test setup: the started flag, read and set under the class lock, keeps
 * repeated @BeforeAll calls from launching twice, and modIds returns the paths of a registry's
 * keys in the mod's namespace.
 */
package fr.solvolio.architectsdelight;

import host.NeoForgeLauncher;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

import java.util.Set;
import java.util.stream.Collectors;

// Starts the mod once per test run, as NeoForge does.
final class TestHost {
    private static boolean started;

    private TestHost() {
    }

    static synchronized void start() throws ReflectiveOperationException {
        if (!started) {
            NeoForgeLauncher.start();
            started = true;
        }
    }

    static Set<String> modIds(Registry<?> registry) {
        return registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(ArchitectsDelight.MODID))
                .map(Identifier::getPath)
                .collect(Collectors.toSet());
    }
}
