/*
 * Fabric implementation of ContentRegistrar. It registers game objects directly into vanilla
 * registries and wraps each one in a RegistryHandle that is already bound. It also builds menu
 * types, block entity types and creative tabs from the factories and item suppliers that shared
 * code provides.
 */
package fr.solvolio.architectsdelight.fabric.platform;

import fr.solvolio.architectsdelight.platform.ContentRegistrar;
import fr.solvolio.architectsdelight.platform.RegistryHandle;

import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class FabricContentRegistrar implements ContentRegistrar {
    @Override
    public <T> RegistryHandle<T> register(Registry<? super T> registry, Identifier id, Supplier<T> factory) {
        // The factory is called once, immediately, so the object exists and is registered before
        // this method returns.
        T value = Registry.register(registry, id, factory.get());
        if (value instanceof BlockItem blockItem) {
            // Adds the block-to-item entry to Item.BY_BLOCK so that lookups from a block to its
            // item find this item.
            blockItem.registerBlocks(Item.BY_BLOCK, blockItem);
        }
        RegistryHandle<T> handle = new RegistryHandle<>(id);
        // The handle is bound to the captured instance, so every read returns the same object that
        // was registered.
        handle.bind(() -> value);
        return handle;
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(
            BiFunction<Integer, Inventory, T> factory
    ) {
        // factory::apply adapts the BiFunction to the menu constructor. The vanilla feature set
        // keeps the menu available without any experimental flags.
        return new MenuType<>(
                factory::apply,
                FeatureFlags.VANILLA_SET
        );
    }

    @Override
    public <T extends BlockEntity> BlockEntityType<T> createBlockEntityType(
            ContentRegistrar.BlockEntityFactory<T> factory,
            Set<Block> validBlocks
    ) {
        // Only the blocks in validBlocks are accepted as hosts for this block entity type.
        return new BlockEntityType<>(factory::create, validBlocks);
    }

    @Override
    public CreativeModeTab createCreativeTab(
            Component title,
            Supplier<ItemStack> icon,
            List<Supplier<? extends ItemLike>> items
    ) {
        // Items are resolved from their suppliers each time the tab's contents are built, not when
        // the tab is created, and they appear in list order.
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 7)
                .title(title)
                .icon(icon)
                .displayItems((parameters, output) -> items.forEach(item -> output.accept(item.get())))
                .build();
    }
}
