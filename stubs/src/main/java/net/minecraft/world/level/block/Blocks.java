// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under minecraft ids.
package net.minecraft.world.level.block;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Air here is built without noCollission() or air(), unlike Minecraft's AIR, which has neither
     * collision nor loot and counts as air.
     */
    public static final Block AIR = register("air",
            new AirBlock(BlockBehaviour.Properties.of().replaceable().noOcclusion().setId(key("air"))));
    public static final Block STONE = register("stone",
            properties -> properties.requiresCorrectToolForDrops().strength(1.5F, 6.0F)
                    .sound(SoundType.STONE));
    public static final Block OAK_PLANKS = register("oak_planks",
            properties -> properties.strength(2.0F, 3.0F).sound(SoundType.WOOD));

    private Blocks() {
    }

    private static ResourceKey<Block> key(String name) {
        return ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
    }

    private static Block register(String name, UnaryOperator<BlockBehaviour.Properties> properties) {
        return register(name, new Block(properties.apply(BlockBehaviour.Properties.of()).setId(key(name))));
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }
}
