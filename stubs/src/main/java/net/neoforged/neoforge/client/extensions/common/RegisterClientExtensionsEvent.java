// Stand-in for NeoForge's RegisterClientExtensionsEvent: keeps each block's client extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;

public class RegisterClientExtensionsEvent extends Event {
    static final Map<Block, IClientBlockExtensions> BLOCKS = new HashMap<>();

    public void registerBlock(IClientBlockExtensions extensions, Block... blocks) {
        for (Block block : blocks) {
            // A later registration silently replaces an earlier one here; NeoForge rejects a
            // duplicate.
            BLOCKS.put(block, extensions);
        }
    }

    public static Map<Block, IClientBlockExtensions> blocks() {
        return BLOCKS;
    }
}
