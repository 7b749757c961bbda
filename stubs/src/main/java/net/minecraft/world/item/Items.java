// Stand-in for Minecraft's Items: the vanilla items the mod names, and a pickaxe, registered under minecraft ids.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Items {
    public static final Item AIR = registerBlock(Blocks.AIR, "air");
    public static final Item STONE = registerBlock(Blocks.STONE, "stone");
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS, "oak_planks");
    /**
     * A plain item here, not a block item as in Minecraft, so it places nothing and has no entry
     * in BY_BLOCK.
     */
    public static final Item CRAFTING_TABLE = register("crafting_table", Item::new);
    public static final Item STICK = register("stick", Item::new);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", properties -> new Item(properties) {
        @Override
        public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
            // Minecraft's iron pickaxe also refuses blocks that need a diamond tool.
            return state.is(BlockTags.MINEABLE_WITH_PICKAXE);
        }
    });

    private static Item registerBlock(Block block, String name) {
        Item item = register(name, properties -> new BlockItem(block, properties.useBlockDescriptionPrefix()));
        ((BlockItem) item).registerBlocks(Item.BY_BLOCK, item);
        return item;
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)));
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }
}
