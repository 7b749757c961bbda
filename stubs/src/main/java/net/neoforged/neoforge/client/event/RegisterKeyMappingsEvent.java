// Stand-in for NeoForge's RegisterKeyMappingsEvent: keeps the key mappings and categories registered through it.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /**
     * Static lists shared by all instances; NeoForge appends to the options' key mappings instead.
     */
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final List<KeyMapping.Category> CATEGORIES = new ArrayList<>();

    public void registerCategory(KeyMapping.Category category) {
        CATEGORIES.add(category);
    }

    public void register(KeyMapping key) {
        KEYS.add(key);
    }

    public static List<KeyMapping> keys() {
        return KEYS;
    }

    public static List<KeyMapping.Category> categories() {
        return CATEGORIES;
    }
}
