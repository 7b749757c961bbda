/*
 * Draws a stonecutter-style screen that shows a grid of architectural shapes, four columns by
 * three rows, once the menu reports valid input, with a scroll bar when there are more shapes than
 * fit. Each background pass first copies the menu's input state, resetting scroll state when it
 * changes, then draws the scroller, the shape buttons and their item icons. A click on a shape is
 * checked through the menu on the client and then sent to the server as a button id equal to the
 * shape's index. Dragging and the mouse wheel move a 0 to 1 scroll offset, which is turned into
 * the index of the first visible shape.
 */
package fr.solvolio.architectsdelight.client.screen;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public final class ArchitectTableScreen extends AbstractContainerScreen<ArchitectTableMenu> {
    private static final Identifier BACKGROUND = Identifier.withDefaultNamespace("textures/gui/container/stonecutter.png");
    private static final Identifier SCROLLER = Identifier.withDefaultNamespace("container/stonecutter/scroller");
    private static final Identifier SCROLLER_DISABLED = Identifier.withDefaultNamespace("container/stonecutter/scroller_disabled");
    private static final Identifier SHAPE_BUTTON = Identifier.withDefaultNamespace("container/stonecutter/recipe");
    private static final Identifier SHAPE_BUTTON_HIGHLIGHTED = Identifier.withDefaultNamespace("container/stonecutter/recipe_highlighted");
    private static final Identifier SHAPE_BUTTON_SELECTED = Identifier.withDefaultNamespace("container/stonecutter/recipe_selected");

    private static final int COLUMNS = 4;
    private static final int VISIBLE_ROWS = 3;
    private static final int VISIBLE_SHAPES = COLUMNS * VISIBLE_ROWS;
    private static final int BUTTON_WIDTH = 16;
    private static final int BUTTON_HEIGHT = 18;
    private static final int SHAPES_X = 52;
    private static final int SHAPES_Y = 14;
    private static final int SCROLLER_X = 119;
    private static final int SCROLLER_Y = 15;
    private static final int SCROLLER_WIDTH = 12;
    private static final int SCROLLER_HEIGHT = 15;
    private static final int SCROLLER_TRACK_HEIGHT = 54;
    /**
     * Pixel distance the scroller sprite moves as scrollOffset goes from 0 to 1; at an offset of
     * 0.5 it is drawn int(41 * 0.5) = 20 pixels below SCROLLER_Y.
     */
    private static final int SCROLLER_TRAVEL = 41;

    /**
     * Scroll position from 0 (top row) to 1 (last rows visible); every write clamps it to that
     * range.
     */
    private float scrollOffset;
    private boolean scrolling;
    /**
     * Index of the first shape drawn; updateStartIndex always sets it to a whole row, a multiple
     * of COLUMNS.
     */
    private int startIndex;
    /**
     * Copy of menu.hasValidInput() from the last background pass; while false, no shapes are
     * drawn, hovered or clickable.
     */
    private boolean displayShapes;

    public ArchitectTableScreen(ArchitectTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.titleLabelY--;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Runs before anything is drawn, so the grid, the scroller and later mouse handling all
        // use the input state for this frame.
        syncInputState();

        int left = this.leftPos;
        int top = this.topPos;
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, left, top, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
        Identifier scroller = isScrollBarActive() ? SCROLLER : SCROLLER_DISABLED;
        // With scrollOffset 0.25 the scroller sits int(41 * 0.25) = 10 pixels below its top
        // position.
        int scrollY = top + SCROLLER_Y + (int)(SCROLLER_TRAVEL * this.scrollOffset);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, scroller, left + SCROLLER_X, scrollY, SCROLLER_WIDTH, SCROLLER_HEIGHT);

        if (inside(mouseX, mouseY, left + SCROLLER_X, top + SCROLLER_Y, SCROLLER_WIDTH, SCROLLER_TRACK_HEIGHT)) {
            // Over the track the cursor is a vertical-resize arrow while dragging, a hand when
            // scrolling is possible, and a not-allowed sign otherwise.
            graphics.requestCursor(isScrollBarActive() ? (this.scrolling ? CursorTypes.RESIZE_NS : CursorTypes.POINTING_HAND) : CursorTypes.NOT_ALLOWED);
        }
        if (this.displayShapes) {
            extractShapeButtons(graphics, mouseX, mouseY);
            extractShapeIcons(graphics);
        }
    }

    @Override
    protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        super.extractTooltip(graphics, mouseX, mouseY);
        // shapeAt returns -1 when shapes are hidden or the pointer is over no button, so no
        // tooltip is set then.
        int hovered = shapeAt(mouseX, mouseY);
        if (hovered >= 0) {
            // The grid index is used directly as the shape id.
            ArchitecturalShape shape = ArchitecturalShape.byId(hovered);
            graphics.setTooltipForNextFrame(this.font, Component.translatable("gui.architectsdelight.shape." + shape.getSerializedName()), mouseX, mouseY);
        }
    }

    private void extractShapeButtons(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // The last page can be partial: with 14 shapes and startIndex 4, end is min(16, 14) = 14,
        // so the third row shows two buttons.
        int end = Math.min(this.startIndex + VISIBLE_SHAPES, ArchitecturalShape.values().length);
        for (int index = this.startIndex; index < end; index++) {
            int visibleIndex = index - this.startIndex;
            int x = this.leftPos + SHAPES_X + (visibleIndex % COLUMNS) * BUTTON_WIDTH;
            // Buttons sit one pixel below the row origin; icons use two pixels so they appear one
            // pixel lower inside the 18-pixel-high button.
            int y = this.topPos + SHAPES_Y + (visibleIndex / COLUMNS) * BUTTON_HEIGHT + 1;
            Identifier sprite;
            // The selected look takes precedence over the hover look.
            if (index == this.menu.getSelectedShape()) {
                sprite = SHAPE_BUTTON_SELECTED;
            } else if (inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT)) {
                sprite = SHAPE_BUTTON_HIGHLIGHTED;
            } else {
                sprite = SHAPE_BUTTON;
            }
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
            if (inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT)) graphics.requestCursor(CursorTypes.POINTING_HAND);
        }
    }

    private void extractShapeIcons(GuiGraphicsExtractor graphics) {
        int end = Math.min(this.startIndex + VISIBLE_SHAPES, ArchitecturalShape.values().length);
        for (int index = this.startIndex; index < end; index++) {
            int visibleIndex = index - this.startIndex;
            int x = this.leftPos + SHAPES_X + (visibleIndex % COLUMNS) * BUTTON_WIDTH;
            int y = this.topPos + SHAPES_Y + (visibleIndex / COLUMNS) * BUTTON_HEIGHT + 2;
            graphics.item(this.menu.getShapeIcon(ArchitecturalShape.byId(index)), x, y);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int shape = shapeAt(event.x(), event.y());
        // The menu is asked on the client first; only if it accepts the click does the sound play
        // and the same id go to the server.
        if (event.button() == 0 && shape >= 0 && this.menu.clickMenuButton(this.minecraft.player, shape)) {
            playSelectionSound();
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, shape);
            return true;
        }
        // Shape buttons are tested first, so pressing on the scroll track starts a drag only when
        // no shape was hit.
        if (event.button() == 0 && isScrollBarActive()
                && inside(event.x(), event.y(), this.leftPos + SCROLLER_X, this.topPos + SCROLLER_Y, SCROLLER_WIDTH, SCROLLER_TRACK_HEIGHT)) {
            this.scrolling = true;
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (this.scrolling && isScrollBarActive()) {
            int top = this.topPos + SHAPES_Y;
            // Keeps the scroller's center under the pointer over 54 - 15 = 39 pixels of travel; a
            // pointer at topPos + 14 + 7.5 + 19.5 gives an offset of 0.5.
            this.scrollOffset = Mth.clamp(((float)event.y() - top - SCROLLER_HEIGHT / 2.0F) / (SCROLLER_TRACK_HEIGHT - SCROLLER_HEIGHT), 0.0F, 1.0F);
            updateStartIndex();
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any release ends a drag, even one outside the track.
        this.scrolling = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        if (isScrollBarActive()) {
            // One wheel notch moves one row: the step is 1 / offscreen rows. The method returns
            // true even when nothing can scroll, which consumes the event.
            this.scrollOffset = Mth.clamp(this.scrollOffset - (float)scrollY / getOffscreenRows(), 0.0F, 1.0F);
            updateStartIndex();
        }
        return true;
    }

    /**
     * Hit test that uses the same layout as extractShapeButtons, so the two must change together
     * to keep clicks and tooltips on the drawn buttons.
     */
    private int shapeAt(double mouseX, double mouseY) {
        if (!this.displayShapes) return -1;
        int end = Math.min(this.startIndex + VISIBLE_SHAPES, ArchitecturalShape.values().length);
        for (int index = this.startIndex; index < end; index++) {
            int visibleIndex = index - this.startIndex;
            int x = this.leftPos + SHAPES_X + (visibleIndex % COLUMNS) * BUTTON_WIDTH;
            int y = this.topPos + SHAPES_Y + (visibleIndex / COLUMNS) * BUTTON_HEIGHT + 1;
            if (inside(mouseX, mouseY, x, y, BUTTON_WIDTH, BUTTON_HEIGHT)) return index;
        }
        return -1;
    }

    private void syncInputState() {
        boolean validInput = this.menu.hasValidInput();
        // State is reset only when validity flips, so scroll position survives frames where the
        // input stays valid.
        if (validInput != this.displayShapes) {
            this.displayShapes = validInput;
            this.scrollOffset = 0.0F;
            this.startIndex = 0;
            this.scrolling = false;
        }
    }

    private boolean isScrollBarActive() {
        return this.displayShapes && ArchitecturalShape.values().length > VISIBLE_SHAPES;
    }

    private int getOffscreenRows() {
        // Rounds the shape count up to whole rows and subtracts the visible rows; with 20 shapes
        // that is 5 - 3 = 2. The floor of 1 keeps the divisor in mouseScrolled above zero.
        return Math.max(1, (ArchitecturalShape.values().length + COLUMNS - 1) / COLUMNS - VISIBLE_ROWS);
    }

    private void updateStartIndex() {
        // Snaps to the nearest row: an offset of 0.3 with 2 offscreen rows gives int(0.6 + 0.5) =
        // 1, so startIndex is 4.
        this.startIndex = (int)(this.scrollOffset * getOffscreenRows() + 0.5F) * COLUMNS;
    }

    private static void playSelectionSound() {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_STONECUTTER_SELECT_RECIPE, 1.0F));
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Upper bounds are exclusive, so neighbouring buttons never both claim the same pixel.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
