// Stand-in for Minecraft's LevelRenderState: a frame's extracted level state (camera), with NeoForge render data by key and Fabric's data.
package net.minecraft.client.renderer.state.level;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.minecraft.util.context.ContextKey;

import org.jspecify.annotations.Nullable;

public class LevelRenderState implements FabricRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
    private final Map<ContextKey<?>, Object> renderData = new HashMap<>();

    // NeoForge's extension: data a mod keeps on the state between extraction and submission.
    public <T> void setRenderData(ContextKey<T> key, @Nullable T value) {
        renderData.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getRenderData(ContextKey<T> key) {
        return (T) renderData.get(key);
    }
}
