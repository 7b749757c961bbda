/*
 * Declares the registration operations that shared content code needs from a mod loader: registry
 * entries returned as handles, construction of menu and block entity types, and creative tab
 * building. An implementation is located at runtime through PlatformServices.
 */
package fr.solvolio.architectsdelight.platform;

import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface ContentRegistrar {
    <T> RegistryHandle<T> register(Registry<? super T> registry, Identifier id, Supplier<T> factory);

    <T extends AbstractContainerMenu> MenuType<T> createMenuType(BiFunction<Integer, Inventory, T> factory);

    <T extends BlockEntity> BlockEntityType<T> createBlockEntityType(BlockEntityFactory<T> factory, Set<Block> blocks);

    /**
     * The icon and entries are passed as suppliers rather than values, so callers can hand in
     * RegistryHandles before those handles are bound.
     */
    CreativeModeTab createCreativeTab(
            Component title,
            Supplier<ItemStack> icon,
            List<Supplier<? extends ItemLike>> entries
    );

    /**
     * Constructor shape for block entities, taking the position and state that the block entity is
     * created for.
     */
    @FunctionalInterface
    interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
