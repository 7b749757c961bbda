// Stand-in for Minecraft's RenderTypes: the render types the mod submits with, equal when name and texture are.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType solidMovingBlock() {
        return new RenderType("solid_moving_block", null);
    }

    public static RenderType cutoutMovingBlock() {
        return new RenderType("cutout_moving_block", null);
    }

    public static RenderType translucentMovingBlock() {
        return new RenderType("translucent_moving_block", null);
    }

    public static RenderType entityCutoutCull(Identifier texture) {
        return new RenderType("entity_cutout_cull", texture);
    }

    public static RenderType crumbling(Identifier texture) {
        return new RenderType("crumbling", texture);
    }

    public static RenderType itemCutout(Identifier texture) {
        return new RenderType("item_cutout", texture);
    }

    public static RenderType itemTranslucent(Identifier texture) {
        return new RenderType("item_translucent", texture);
    }
}
