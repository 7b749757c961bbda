/*
 * Runs content registration once: the synchronized init checks a static flag, so repeated or
 * concurrent calls reach ModContent.bootstrap only on the first successful call.
 */
package fr.solvolio.architectsdelight;

import com.mojang.logging.LogUtils;

import fr.solvolio.architectsdelight.registry.ModContent;

import org.slf4j.Logger;

public final class ArchitectsDelight {
    public static final String MODID = "architectsdelight";
    public static final Logger LOGGER = LogUtils.getLogger();

    private static boolean initialized;

    private ArchitectsDelight() {}

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        ModContent.bootstrap();
        // The flag is set only after bootstrap returns, so a bootstrap that throws leaves it clear
        // and a later call tries again.
        initialized = true;
        LOGGER.info("Architect's Delight is assembling its palette.");
    }
}
