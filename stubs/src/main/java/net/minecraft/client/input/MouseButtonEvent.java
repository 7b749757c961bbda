// Stand-in for Minecraft's MouseButtonEvent: where the mouse is and which button changed.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
