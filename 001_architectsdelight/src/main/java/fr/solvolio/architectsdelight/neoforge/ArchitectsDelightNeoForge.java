/*
 * NeoForge entry point: runs the shared setup, then hooks content registration and network payload
 * registration onto the mod event bus passed in by the loader.
 */
package fr.solvolio.architectsdelight.neoforge;

import fr.solvolio.architectsdelight.ArchitectsDelight;
import fr.solvolio.architectsdelight.neoforge.platform.NeoForgeContentRegistrar;
import fr.solvolio.architectsdelight.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("architectsdelight")
public final class ArchitectsDelightNeoForge {
    public ArchitectsDelightNeoForge(IEventBus modBus) {
        ArchitectsDelight.init();
        NeoForgeContentRegistrar.instance().attach(modBus);
        modBus.addListener(ModNetworking::registerPayloads);
    }
}
