// Stand-in for NeoForge's PayloadRegistrar: keeps the codec and handler of each serverbound payload type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, ServerboundPlay<?>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        // Registering a type again replaces its codec and handler here, while NeoForge rejects a
        // duplicate payload id.
        TO_SERVER.put(type, new ServerboundPlay<>(reader, handler));
        return this;
    }

    public static Set<CustomPacketPayload.Type<?>> serverboundTypes() {
        return TO_SERVER.keySet();
    }

    public static ServerboundPlay<?> toServer(CustomPacketPayload.Type<?> type) {
        return TO_SERVER.get(type);
    }

    public record ServerboundPlay<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
