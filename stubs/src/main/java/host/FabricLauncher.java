// Host's Fabric launcher: calls the "main" then "client" entry points of fabric.mod.json and prints what is registered.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.world.entity.player.Player;

public final class FabricLauncher {
    private FabricLauncher() {
    }

    public static void main(String[] args) throws Exception {
        String modId = start();
        NeoForgeLauncher.printRegistered(modId);
        System.out.println("use-block listeners: " + UseBlockCallback.EVENT.listeners().size()
                + ", key mappings: " + KeyMappingHelper.registered().size());
    }

    public static String start() throws Exception {
        Player.useBlockFirst = (player, hand, hit) -> UseBlockCallback.EVENT.invoker().interact(player, player.level(), hand, hit);
        JsonObject mod;
        try (InputStream in = FabricLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(entry)).onInitialize();
        }
        // Runs client entry points on every start, while Fabric Loader runs them only on a client.
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(entry)).onInitializeClient();
        }
        return mod.get("id").getAsString();
    }

    /**
     * Only plain class names work, while Fabric Loader also takes adapter objects and
     * Class::member values.
     */
    private static Object create(JsonElement entry) throws ReflectiveOperationException {
        return Class.forName(entry.getAsString()).getConstructor().newInstance();
    }
}
