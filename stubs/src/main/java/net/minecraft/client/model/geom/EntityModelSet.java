// Stand-in for Minecraft's EntityModelSet: the baked chest model layers, each a root with its lock part.
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.renderer.blockentity.ChestRenderer;

public final class EntityModelSet {
    private final Map<ModelLayerLocation, ModelPart> roots = Map.of(
            ChestRenderer.LAYERS.single(), chest(), ChestRenderer.LAYERS.left(), chest(), ChestRenderer.LAYERS.right(), chest());

    private static ModelPart chest() {
        return new ModelPart(Map.of("lock", new ModelPart(Map.of())));
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        return roots.get(layer);
    }
}
