// Stand-in for Minecraft's DoubleHighBlockItem: clears the space above before placing a two-high block.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    private static final int UPDATE_ALL_IMMEDIATE_KNOWN_SHAPE = 27;

    public DoubleHighBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        // Always air here, unlike Minecraft's, which puts water there when that space holds water.
        context.getLevel().setBlock(context.getClickedPos().above(), Blocks.AIR.defaultBlockState(), UPDATE_ALL_IMMEDIATE_KNOWN_SHAPE);
        return super.placeBlock(context, state);
    }
}
