// Stand-in for Minecraft's ItemStackRenderState: only its foil (enchantment glint) kinds.
package net.minecraft.client.renderer.item;

public final class ItemStackRenderState {
    private ItemStackRenderState() {
    }

    public enum FoilType {
        NONE,
        STANDARD
    }
}
