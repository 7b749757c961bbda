/*
 * A network payload carrying one int placement variant, identified as
 * architectsdelight:placement_variant. The codec writes it as a VarInt, so a small value such as 2
 * takes a single byte on the wire.
 */
package fr.solvolio.architectsdelight.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PlacementVariantPayload(int variant) implements CustomPacketPayload {
    /**
     * This identifier must match on client and server for the payload to route.
     */
    public static final Type<PlacementVariantPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("architectsdelight", "placement_variant"));
    public static final StreamCodec<RegistryFriendlyByteBuf, PlacementVariantPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT,
        PlacementVariantPayload::variant,
        PlacementVariantPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared static type, so every instance reports the same identifier.
        return TYPE;
    }
}
