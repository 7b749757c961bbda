// Stand-in for Minecraft's MultiblockChestResources: one resource each for a single chest and the two halves of a double chest.
package net.minecraft.client.renderer;

import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.ChestType;

public record MultiblockChestResources<T>(T single, T left, T right) {
    public <R> MultiblockChestResources<R> map(Function<? super T, ? extends R> mapper) {
        return new MultiblockChestResources<>(mapper.apply(single), mapper.apply(left), mapper.apply(right));
    }

    public T select(ChestType type) {
        return switch (type) {
            case LEFT -> left;
            case RIGHT -> right;
            default -> single;
        };
    }
}
