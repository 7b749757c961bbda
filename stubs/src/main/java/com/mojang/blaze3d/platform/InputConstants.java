// Stand-in for Minecraft's InputConstants: the kinds of input keys and the key codes the mod names (GLFW's).
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static final int KEY_R = GLFW.GLFW_KEY_R;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
