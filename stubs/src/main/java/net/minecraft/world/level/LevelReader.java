// Stand-in for Minecraft's LevelReader: a block getter that is a level (or a view of one).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();
}
