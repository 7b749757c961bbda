// Stand-in for Minecraft's SignItem: a wall sign when clicked on a side face and it can hang there, else a standing sign.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class SignItem extends BlockItem {
    private final Block wallBlock;

    public SignItem(Block standingBlock, Block wallBlock, Item.Properties properties) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
    }

    @Override
    protected @Nullable BlockState getPlacementState(BlockPlaceContext context) {
        // Chosen by the clicked face, unlike Minecraft's, which tries the player's nearest looking
        // directions in turn and so can choose a different sign.
        Direction face = context.getClickedFace();
        if (face != Direction.UP && face != Direction.DOWN) {
            BlockState wall = wallBlock.getStateForPlacement(context);
            if (wall != null && canPlace(context, wall)) {
                return wall;
            }
        }
        BlockState standing = getBlock().getStateForPlacement(context);
        return standing != null && canPlace(context, standing) ? standing : null;
    }

    @Override
    public void registerBlocks(Map<Block, Item> map, Item item) {
        super.registerBlocks(map, item);
        map.put(wallBlock, item);
    }
}
