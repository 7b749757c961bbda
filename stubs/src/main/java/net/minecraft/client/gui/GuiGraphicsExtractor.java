// Stand-in for Minecraft's GuiGraphicsExtractor: keeps what a screen blits, the items and text it draws, the tooltip and the cursor it asks for.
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
    private final List<Blit> blits = new ArrayList<>();
    private final List<SpriteBlit> sprites = new ArrayList<>();
    private final List<ItemDraw> items = new ArrayList<>();
    private final List<TextDraw> texts = new ArrayList<>();
    private @Nullable Tooltip tooltip;
    private @Nullable CursorType cursor;

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        this.blits.add(new Blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight));
    }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        this.sprites.add(new SpriteBlit(pipeline, sprite, x, y, width, height));
    }

    public void item(ItemStack stack, int x, int y) {
        this.items.add(new ItemDraw(stack, x, y));
    }

    public void text(Font font, Component text, int x, int y) {
        this.texts.add(new TextDraw(font, text, x, y));
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        this.tooltip = new Tooltip(font, text, x, y);
    }

    public void requestCursor(CursorType cursor) {
        this.cursor = cursor;
    }

    public List<Blit> blits() {
        return this.blits;
    }

    public List<SpriteBlit> sprites() {
        return this.sprites;
    }

    public List<ItemDraw> items() {
        return this.items;
    }

    public List<TextDraw> texts() {
        return this.texts;
    }

    public @Nullable Tooltip tooltip() {
        return this.tooltip;
    }

    public @Nullable CursorType cursor() {
        return this.cursor;
    }

    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public record SpriteBlit(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
    }

    public record ItemDraw(ItemStack stack, int x, int y) {
    }

    public record TextDraw(Font font, Component text, int x, int y) {
    }

    public record Tooltip(Font font, Component text, int x, int y) {
    }
}
