// Stand-in for Minecraft's BlockColors: the tint sources of blocks by tint index (none is registered here).
package net.minecraft.client.color.block;

import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class BlockColors {
    /**
     * No tint source is ever registered in this stub, so this always gives null, unlike Minecraft,
     * which returns the source registered for the block.
     */
    public @Nullable BlockTintSource getTintSource(BlockState state, int tintIndex) {
        return null;
    }
}
