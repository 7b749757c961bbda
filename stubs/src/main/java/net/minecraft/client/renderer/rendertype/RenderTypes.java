// Stand-in for Minecraft's RenderTypes: the render types the mod submits with, one instance per name and texture.
package net.minecraft.client.renderer.rendertype;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class RenderTypes {
    private static final Map<RenderType, RenderType> TYPES = new ConcurrentHashMap<>();

    private RenderTypes() {
    }

    private static RenderType of(String name, @Nullable Identifier texture) {
        RenderType type = new RenderType(name, texture);
        return TYPES.computeIfAbsent(type, key -> key);
    }

    public static RenderType solidMovingBlock() {
        return of("solid_moving_block", null);
    }

    public static RenderType cutoutMovingBlock() {
        return of("cutout_moving_block", null);
    }

    public static RenderType translucentMovingBlock() {
        return of("translucent_moving_block", null);
    }

    public static RenderType entityCutoutCull(Identifier texture) {
        return of("entity_cutout_cull", texture);
    }

    public static RenderType crumbling(Identifier texture) {
        return of("crumbling", texture);
    }

    public static RenderType itemCutout(Identifier texture) {
        return of("item_cutout", texture);
    }

    public static RenderType itemTranslucent(Identifier texture) {
        return of("item_translucent", texture);
    }
}
