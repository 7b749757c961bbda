// Stand-in for NeoForge's ClientPacketDistributor: sends a payload as bytes to its server handler, played as the linked server player.
package net.neoforged.neoforge.client.network;

import host.PayloadLink;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload);
        for (CustomPacketPayload other : payloads) {
            deliver(other);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload) {
        PayloadRegistrar.ServerboundPlay<T> play = (PayloadRegistrar.ServerboundPlay<T>) PayloadRegistrar.toServer(payload.type());
        T read = PayloadLink.roundTrip(play.codec(), (T) payload);
        ServerPlayer player = PayloadLink.serverPlayer();
        // The handler runs at once on the calling thread, whereas NeoForge sends over the
        // connection and handles on the server.
        play.handler().handle(read, () -> player);
    }
}
