/*
 * Queues content registrations for NeoForge and builds menu types, block entity types and creative
 * tabs through their vanilla constructors. Each call to register adds its own deferred register to
 * a list, which attach later hooks onto the mod event bus in one go. Only one instance may be
 * constructed, and the constructor publishes it for the static instance() lookup. All register
 * calls must come before attach, and attach may run only once; both rules are enforced with an
 * exception.
 */
package fr.solvolio.architectsdelight.neoforge.platform;

import fr.solvolio.architectsdelight.platform.ContentRegistrar;
import fr.solvolio.architectsdelight.platform.RegistryHandle;

import java.util.ArrayList;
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
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NeoForgeContentRegistrar implements ContentRegistrar {
    /**
     * Set by the constructor and never cleared, so a second construction throws and instance()
     * throws until the first one exists.
     */
    private static NeoForgeContentRegistrar instance;
    private final List<DeferredRegister<?>> registers = new ArrayList<>();
    /**
     * Flips to true in attach; from then on register rejects new entries, because their deferred
     * registers would never reach the bus.
     */
    private boolean attached;

    public NeoForgeContentRegistrar() {
        if (instance != null) {
            throw new IllegalStateException("NeoForge registrar was created twice");
        }
        instance = this;
    }

    public static NeoForgeContentRegistrar instance() {
        if (instance == null) {
            throw new IllegalStateException("Architect's Delight content has not been initialized");
        }
        return instance;
    }

    @Override
    public <T> RegistryHandle<T> register(Registry<? super T> registry, Identifier id, Supplier<T> factory) {
        if (attached) {
            throw new IllegalStateException("Late NeoForge registration: " + id);
        }
        // A new deferred register is made for every entry under the architectsdelight namespace,
        // so only the path of id is kept; the cast is unchecked and relies on the caller's
        // registry matching T.
        DeferredRegister<T> deferredRegister = DeferredRegister.create((Registry<T>) registry, "architectsdelight");
        Supplier<T> entry = deferredRegister.register(id.getPath(), () -> {
            T value = factory.get();
            // When the factory runs, block items also add themselves to Item.BY_BLOCK so that
            // lookups from a block to its item find them.
            if (value instanceof BlockItem blockItem) {
                blockItem.registerBlocks(Item.BY_BLOCK, blockItem);
            }
            return value;
        });
        registers.add(deferredRegister);

        // The handle wraps the deferred supplier straight away, but the value behind it exists
        // only after the bus has fired registration.
        RegistryHandle<T> handle = new RegistryHandle<>(id);
        handle.bind(entry);
        return handle;
    }

    @Override
    public <T extends AbstractContainerMenu> MenuType<T> createMenuType(BiFunction<Integer, Inventory, T> factory) {
        // The menu type is enabled under the vanilla feature flag set.
        return new MenuType<>(factory::apply, FeatureFlags.VANILLA_SET);
    }

    @Override
    public <T extends BlockEntity> BlockEntityType<T> createBlockEntityType(BlockEntityFactory<T> factory, Set<Block> blocks) {
        return new BlockEntityType<>(factory::create, blocks);
    }

    @Override
    public CreativeModeTab createCreativeTab(Component title, Supplier<ItemStack> icon, List<Supplier<? extends ItemLike>> entries) {
        // Places the tab in the top row at column 7.
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 7)
            .title(title)
            .icon(icon)
            .displayItems((parameters, output) -> entries.forEach(entry -> output.accept(entry.get())))
            .build();
    }

    public void attach(IEventBus modBus) {
        if (attached) {
            throw new IllegalStateException("NeoForge registrar already attached");
        }
        attached = true;
        // Registers reach the bus in the order the register calls were made.
        registers.forEach(register -> register.register(modBus));
    }
}
