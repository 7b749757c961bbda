// Stand-in for Minecraft's TextureAtlasSprite: a named sprite of an atlas, covering its whole u/v range, with its transparency.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.Transparency;

import net.minecraft.resources.Identifier;

public final class TextureAtlasSprite {
    private final Identifier atlasLocation;
    private final Identifier name;
    private final Transparency transparency;

    public TextureAtlasSprite(Identifier atlasLocation, Identifier name, Transparency transparency) {
        this.atlasLocation = atlasLocation;
        this.name = name;
        this.transparency = transparency;
    }

    public Identifier atlasLocation() {
        return atlasLocation;
    }

    public Identifier name() {
        return name;
    }

    public float getU(float u) {
        return u;
    }

    public float getV(float v) {
        return v;
    }

    public Transparency transparency() {
        return transparency;
    }
}
