// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag.
package net.minecraft.network.protocol.game;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ClientboundBlockEntityDataPacket {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };

    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        // Keeps no position or type and builds the tag against an empty lookup, unlike Minecraft.
        return new ClientboundBlockEntityDataPacket(blockEntity.getUpdateTag(REGISTRIES));
    }

    public CompoundTag getTag() {
        return tag;
    }
}
