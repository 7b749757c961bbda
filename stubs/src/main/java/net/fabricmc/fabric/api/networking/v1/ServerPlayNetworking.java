// Stand-in for Fabric API's ServerPlayNetworking: keeps the server receivers and hands them payloads from the client.
package net.fabricmc.fabric.api.networking.v1;

import host.PayloadLink;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.serverboundPlay().codec(payload.type());
        PlayPayloadHandler handler = RECEIVERS.get(payload.type());
        ServerPlayer player = PayloadLink.serverPlayer();
        // The handler runs at once on the calling thread, where Fabric runs it on the server
        // thread.
        handler.receive((CustomPacketPayload) PayloadLink.roundTrip(codec, payload), () -> player);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        /**
         * Only the player is offered, where Fabric's Context also gives the server and a response
         * sender.
         */
        ServerPlayer player();
    }
}
