/*
 * A chest block entity that also holds one appearance identifier. It saves and loads that
 * identifier, copies it to and from item data components, and sends it to clients. Both the setter
 * and component application pass the value through ModContent.sanitizeAppearance and mark the
 * entity changed. When the entity is in a level, they also send a block update so clients get the
 * appearance.
 */
package fr.solvolio.architectsdelight.block.entity;

import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ArchitecturalChestBlockEntity extends ChestBlockEntity implements ArchitecturalAppearanceHolder {
    private static final String APPEARANCE_TAG = "appearance";

    private Identifier appearance = ModContent.DEFAULT_APPEARANCE;

    public ArchitecturalChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.ARCHITECTURAL_CHEST_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Identifier getAppearance() {
        return this.appearance;
    }

    public void setAppearance(Identifier appearance) {
        Identifier sanitized = ModContent.sanitizeAppearance(appearance);
        // Returning early on an unchanged value skips both the save mark and the network update.
        if (sanitized.equals(this.appearance)) return;
        this.appearance = sanitized;
        this.setChanged();
        if (this.level != null) {
            // Old and new states are the same, so this call only makes clients re-fetch the block
            // entity data.
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store(APPEARANCE_TAG, Identifier.CODEC, this.appearance);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing tag falls back to the default, and the value read is sanitized in the same way
        // as setter input.
        this.appearance = ModContent.sanitizeAppearance(input
            .read(APPEARANCE_TAG, Identifier.CODEC)
            .orElse(ModContent.DEFAULT_APPEARANCE));
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Writes the appearance into the item's components, so applyImplicitComponents can restore
        // it when the item is placed again.
        components.set(ModContent.APPEARANCE.get(), this.appearance);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        this.appearance = ModContent.sanitizeAppearance(components.getOrDefault(
            ModContent.APPEARANCE.get(),
            ModContent.DEFAULT_APPEARANCE));
        // Unlike setAppearance, this has no equality check, so it always marks changed and
        // resyncs.
        this.setChanged();
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends only the custom saved data, which includes the appearance tag that saveAdditional
        // writes.
        return this.saveCustomOnly(registries);
    }
}
