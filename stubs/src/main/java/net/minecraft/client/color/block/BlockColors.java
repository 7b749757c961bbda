// Stand-in for Minecraft's BlockColors: the tint sources added for each block, by tint index (none unless added).
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class BlockColors {
    private final Map<Block, List<BlockTintSource>> sources = new HashMap<>();

    public void register(List<BlockTintSource> tintSources, Block... blocks) {
        for (Block block : blocks) {
            this.sources.put(block, List.copyOf(tintSources));
        }
    }

    public @Nullable BlockTintSource getTintSource(BlockState state, int tintIndex) {
        List<BlockTintSource> list = this.sources.get(state.getBlock());
        return list == null || tintIndex < 0 || tintIndex >= list.size() ? null : list.get(tintIndex);
    }
}
