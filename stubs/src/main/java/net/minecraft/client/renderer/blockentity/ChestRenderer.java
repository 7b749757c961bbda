// Stand-in for Minecraft's ChestRenderer: the chest model layers and the turn of a chest model towards its facing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiblockChestResources;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;

public final class ChestRenderer {
    public static final MultiblockChestResources<ModelLayerLocation> LAYERS = new MultiblockChestResources<>(
            new ModelLayerLocation(Identifier.withDefaultNamespace("chest"), "main"),
            new ModelLayerLocation(Identifier.withDefaultNamespace("double_chest_left"), "main"),
            new ModelLayerLocation(Identifier.withDefaultNamespace("double_chest_right"), "main"));

    private ChestRenderer() {
    }

    public static Matrix4f modelTransformation(Direction facing) {
        return new Matrix4f()
                .translate(0.5F, 0.5F, 0.5F)
                .rotateY((float) Math.toRadians(-facing.toYRot()))
                .translate(-0.5F, -0.5F, -0.5F);
    }
}
