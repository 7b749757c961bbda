// Stand-in for Fabric API's FabricRenderState: data by key on a render state (kept per state instance).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.jspecify.annotations.Nullable;

public interface FabricRenderState {
    Map<Object, Map<RenderStateDataKey<?>, Object>> DATA = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    default <T> @Nullable T getData(RenderStateDataKey<T> key) {
        Map<RenderStateDataKey<?>, Object> data = DATA.get(this);
        return data == null ? null : (T) data.get(key);
    }

    default <T> void setData(RenderStateDataKey<T> key, @Nullable T value) {
        DATA.computeIfAbsent(this, s -> new HashMap<>()).put(key, value);
    }
}
