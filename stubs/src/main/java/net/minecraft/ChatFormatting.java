// Stand-in for Minecraft's ChatFormatting: the named text colours the mod uses.
package net.minecraft;

/**
 * Only four of Minecraft's formats exist in this stub, so ordinals and values() differ from the
 * game's enum.
 */
public enum ChatFormatting {
    GOLD,
    GRAY,
    DARK_GRAY,
    AQUA
}
