// Stand-in for Minecraft's CursorTypes: the cursor shapes the mod's screen asks for.
package com.mojang.blaze3d.platform.cursor;

public final class CursorTypes {
    public static final CursorType POINTING_HAND = new CursorType();
    public static final CursorType RESIZE_NS = new CursorType();
    public static final CursorType NOT_ALLOWED = new CursorType();

    private CursorTypes() {
    }
}
