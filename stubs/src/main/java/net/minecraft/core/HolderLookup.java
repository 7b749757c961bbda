// Stand-in for Minecraft's HolderLookup: only its Provider is named; the stand-in host's registries are global.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
