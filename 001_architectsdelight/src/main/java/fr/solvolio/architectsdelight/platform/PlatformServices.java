/*
 * Finds the loader-specific ContentRegistrar with java.util.ServiceLoader, taking the first
 * provider found and throwing IllegalStateException when there is none.
 */
package fr.solvolio.architectsdelight.platform;

import java.util.ServiceLoader;

public final class PlatformServices {
    private PlatformServices() {
    }

    public static ContentRegistrar loadRegistrar() {
        return ServiceLoader.load(ContentRegistrar.class)
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No Architect's Delight platform registrar was provided by the active loader"));
    }
}
