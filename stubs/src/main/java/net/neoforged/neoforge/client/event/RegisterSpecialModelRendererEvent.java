// Stand-in for NeoForge's RegisterSpecialModelRendererEvent: puts special renderer codecs in SpecialModelRenderers' id mapper.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

public class RegisterSpecialModelRendererEvent extends Event {
    public void register(Identifier id, MapCodec<? extends SpecialModelRenderer.Unbaked<?>> codec) {
        try {
            for (Field field : SpecialModelRenderers.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                for (Method method : field.getType().getMethods()) {
                    if (method.getName().equals("put") && method.getParameterCount() == 2) {
                        field.setAccessible(true);
                        method.invoke(field.get(null), id, codec);
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the special renderer id mapper", e);
        }
        throw new IllegalStateException("SpecialModelRenderers has no id mapper");
    }
}
