// Host's link from the client to the server player it plays as (Minecraft.join); payloads cross it as real bytes.
package host;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;

public final class PayloadLink {
    private PayloadLink() {
    }

    public static ServerPlayer serverPlayer() {
        return Minecraft.getInstance().getConnection().serverPlayer();
    }

    public static <T> T roundTrip(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, T payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, payload);
        T read = codec.decode(buf);
        if (buf.readableBytes() != 0) {
            throw new IllegalStateException("Payload left " + buf.readableBytes() + " unread bytes");
        }
        return read;
    }
}
