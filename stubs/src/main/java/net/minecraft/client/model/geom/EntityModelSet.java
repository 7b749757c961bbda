// Stand-in for Minecraft's EntityModelSet: the baked model layers (the chest layers with lid, bottom and lock), one root each.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.ChestRenderer;

public final class EntityModelSet {
    private final Map<ModelLayerLocation, ModelPart> roots = new HashMap<>();

    public EntityModelSet() {
        for (ModelLayerLocation layer : java.util.List.of(ChestRenderer.LAYERS.single(), ChestRenderer.LAYERS.left(), ChestRenderer.LAYERS.right())) {
            roots.put(layer, new ModelPart("root", Map.of(
                "bottom", new ModelPart("bottom", Map.of()),
                "lid", new ModelPart("lid", Map.of()),
                "lock", new ModelPart("lock", Map.of()))));
        }
    }

    public void register(ModelLayerLocation layer, ModelPart root) {
        roots.put(layer, root);
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        ModelPart root = roots.get(layer);
        if (root == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return root;
    }
}
