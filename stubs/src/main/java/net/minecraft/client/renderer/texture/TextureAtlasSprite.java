// Stand-in for Minecraft's TextureAtlasSprite: a named sprite of an atlas covering its u/v range, with its transparency.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.Transparency;

import net.minecraft.resources.Identifier;

public final class TextureAtlasSprite {
    private final Identifier atlasLocation;
    private final Identifier name;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;
    private final Transparency transparency;

    public TextureAtlasSprite(Identifier atlasLocation, Identifier name, float u0, float u1, float v0, float v1,
                              Transparency transparency) {
        this.atlasLocation = atlasLocation;
        this.name = name;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
        this.transparency = transparency;
    }

    public Identifier atlasLocation() {
        return atlasLocation;
    }

    /** The sprite's texture name, e.g. minecraft:block/stone. */
    public Identifier name() {
        return name;
    }

    public float getU(float u) {
        return u0 + (u1 - u0) * u;
    }

    public float getV(float v) {
        return v0 + (v1 - v0) * v;
    }

    public Transparency transparency() {
        return transparency;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite[" + name + " in " + atlasLocation + "]";
    }
}
