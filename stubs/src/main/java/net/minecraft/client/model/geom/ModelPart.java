// Stand-in for Minecraft's ModelPart: a named part of an entity model with its child parts.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    private final String name;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = Map.copyOf(children);
    }

    public String name() {
        return name;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new java.util.NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    @Override
    public String toString() {
        return "ModelPart[" + name + "]";
    }
}
