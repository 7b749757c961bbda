// Stand-in for Fabric API's LevelExtractionContext: the level and the render state being extracted.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public record LevelExtractionContext(ClientLevel level, LevelRenderState levelState) {
}
