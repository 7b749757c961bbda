// Stand-in for Minecraft's RegistryFriendlyByteBuf: a Netty buffer wrapper the game's packet codecs write to.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    /**
     * Minecraft's constructor also takes a registry access; this one takes only the buffer.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
