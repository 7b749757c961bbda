// Stand-in for Minecraft's Material: a sprite name (forced translucent or not) and its baked form holding the sprite.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier sprite, boolean forceTranslucent) {
    public record Baked(TextureAtlasSprite sprite, boolean forceTranslucent) {
    }
}
