// Stand-in for Minecraft's DataComponents: the vanilla component types the mod and the stand-in items use.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class DataComponents {
    public static final DataComponentType<List<ItemStack>> CONTAINER = register("container");
    public static final DataComponentType<CompoundTag> BLOCK_ENTITY_DATA = register("block_entity_data");

    private static <T> DataComponentType<T> register(String name) {
        // These types are built with no codecs, which Minecraft's builder would reject.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
                DataComponentType.<T>builder().build());
    }
}
