// Stand-in for Minecraft's LocalPlayer: the client's player, keeping the overlay messages it is shown.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final List<Component> overlayMessages = new ArrayList<>();

    /**
     * The connection is ignored here, unlike Minecraft's LocalPlayer, which keeps it.
     */
    public LocalPlayer(ClientLevel level, ClientPacketListener connection) {
        super(level);
    }

    public void sendOverlayMessage(Component message) {
        this.overlayMessages.add(message);
    }

    public List<Component> overlayMessages() {
        return this.overlayMessages;
    }
}
