package fr.solvolio.architectsdelight.fabric;

import host.FabricLauncher;

// Starts the mod once per test run, as Fabric Loader does.
final class FabricTestHost {
    private static boolean started;

    private FabricTestHost() {
    }

    /**
     * Synchronized so test classes run in parallel cannot both start the mod.
     */
    static synchronized void start() throws Exception {
        if (!started) {
            FabricLauncher.start();
            started = true;
        }
    }
}
