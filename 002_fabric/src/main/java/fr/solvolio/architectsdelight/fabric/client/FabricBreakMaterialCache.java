/*
 * Holds one remembered block state for a single client level and position. remember overwrites it,
 * peek returns it only on an exact match, and take returns it and clears it on a hit.
 */
package fr.solvolio.architectsdelight.fabric.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public final class FabricBreakMaterialCache {
    private static ClientLevel cachedLevel;
    private static BlockPos cachedPos;
    private static BlockState cachedState;

    private FabricBreakMaterialCache() {
    }

    public static void remember(ClientLevel level, BlockPos pos, BlockState state) {
        cachedLevel = level;
        // The position is copied with immutable(), so a mutable cursor that moves later cannot
        // change the stored key.
        cachedPos = pos.immutable();
        cachedState = state;
    }

    @Nullable
    public static BlockState peek(ClientLevel level, BlockPos pos) {
        // Levels are compared by reference, so the entry never matches in a different ClientLevel
        // instance.
        return cachedLevel == level && pos.equals(cachedPos) ? cachedState : null;
    }

    @Nullable
    public static BlockState take(ClientLevel level, BlockPos pos) {
        BlockState state = peek(level, pos);
        if (state != null) {
            cachedLevel = null;
            cachedPos = null;
            cachedState = null;
        }
        return state;
    }
}
