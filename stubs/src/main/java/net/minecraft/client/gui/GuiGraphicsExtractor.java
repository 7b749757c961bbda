// Stand-in for Minecraft's GuiGraphicsExtractor: keeps the sprites a screen blits, the items it draws and the tooltip.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;

public class GuiGraphicsExtractor {
    private final List<Identifier> sprites = new ArrayList<>();
    private final List<ItemDraw> items = new ArrayList<>();
    private @Nullable Tooltip tooltip;

    /**
     * The blit, text and requestCursor methods keep nothing, where Minecraft's draws them, so only
     * sprites, items and the tooltip can be read back.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        this.sprites.add(sprite);
    }

    public void item(ItemStack stack, int x, int y) {
        this.items.add(new ItemDraw(stack, x));
    }

    public void text(Font font, Component text, int x, int y) {
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        this.tooltip = new Tooltip(text);
    }

    public void requestCursor(CursorType cursor) {
    }

    public List<Identifier> sprites() {
        return this.sprites;
    }

    public List<ItemDraw> items() {
        return this.items;
    }

    public @Nullable Tooltip tooltip() {
        return this.tooltip;
    }

    public record ItemDraw(ItemStack stack, int x) {
    }

    public record Tooltip(Component text) {
    }
}
