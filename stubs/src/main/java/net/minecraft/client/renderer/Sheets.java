// Stand-in for Minecraft's Sheets: the chest atlas and its regular chest sprites.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;

public final class Sheets {
    public static final Identifier CHEST_SHEET = Identifier.withDefaultNamespace("textures/atlas/chest.png");
    /**
     * Only regular chests, where Minecraft's also has trapped and ender sprites.
     */
    public static final MultiblockChestResources<SpriteId> CHEST_REGULAR = new MultiblockChestResources<>(
            chest("normal"), chest("normal_left"), chest("normal_right"));

    private Sheets() {
    }

    private static SpriteId chest(String name) {
        return new SpriteId(CHEST_SHEET, Identifier.withDefaultNamespace("entity/chest/" + name));
    }
}
