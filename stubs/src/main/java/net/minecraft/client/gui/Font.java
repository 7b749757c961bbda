// Stand-in for Minecraft's Font: the font handle screens pass when asking for text (nothing is measured or drawn).
package net.minecraft.client.gui;

public class Font {
}
