// Stand-in for Minecraft's Transparency: whether a texture has fully transparent and/or translucent pixels.
package com.mojang.blaze3d.platform;

public record Transparency(boolean hasTransparent, boolean hasTranslucent) {
    public static final Transparency NONE = new Transparency(false, false);
    public static final Transparency TRANSLUCENT = new Transparency(false, true);

    public Transparency or(Transparency other) {
        return new Transparency(this.hasTransparent || other.hasTransparent, this.hasTranslucent || other.hasTranslucent);
    }
}
