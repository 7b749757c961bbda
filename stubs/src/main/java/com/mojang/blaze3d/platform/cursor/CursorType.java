// Stand-in for Minecraft's CursorType: a named mouse cursor shape a screen can ask for.
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
}
