// Stand-in for Minecraft's ServerPlayer: the server's player; opens menus with the next container id; (host) breaks blocks.
package net.minecraft.server.level;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jspecify.annotations.Nullable;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        // A null provider throws and a null menu is kept here; Minecraft returns an empty
        // OptionalInt for either.
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        return OptionalInt.of(containerCounter);
    }

    // Host: the player breaking a block with the held item, as the game does: the block goes, and its loot drops
    // only to a player with the correct tool for it; returns what dropped.
    public List<ItemStack> destroyBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        BlockEntity blockEntity = level().getBlockEntity(pos);
        level().setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        return hasCorrectToolForDrops(state)
                ? state.getDrops(new LootParams.Builder(level()).withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity))
                : List.of();
    }
}
