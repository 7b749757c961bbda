// Stand-in for Minecraft's ModelPart: a part of an entity model with its named child parts.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        return children.get(name);
    }
}
