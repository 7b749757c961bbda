// Stand-in for Minecraft's CursorType: a mouse cursor shape a screen can ask for.
package com.mojang.blaze3d.platform.cursor;

public final class CursorType {
}
