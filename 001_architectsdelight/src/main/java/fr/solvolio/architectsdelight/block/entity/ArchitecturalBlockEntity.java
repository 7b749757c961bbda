/*
 * Keeps a primary appearance identifier and an optional secondary one for the block at this
 * position. It saves them, copies them to and from item components, and syncs them to clients.
 * Every write passes through ModContent.sanitizeAppearance. A change marks the entity dirty and
 * sends a block update, and on a server it schedules a one-tick check if
 * ModContent.blockVariantFor picks a different block. ensureCorrectBlockVariant swaps in that
 * block, keeps the state properties both blocks share, and writes the saved appearances back onto
 * the new entity.
 */
package fr.solvolio.architectsdelight.block.entity;

import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public final class ArchitecturalBlockEntity extends BlockEntity implements ArchitecturalAppearanceHolder {
    private static final String APPEARANCE_TAG = "appearance";
    private static final String SECONDARY_APPEARANCE_TAG = "secondary_appearance";

    /**
     * Starts as the default appearance until loading, an item component or a setter replaces it.
     */
    private Identifier appearance = ModContent.DEFAULT_APPEARANCE;
    /**
     * Appearance of the top half of a mixed double slab. Null means both halves use appearance.
     */
    private @Nullable Identifier secondaryAppearance;

    public ArchitecturalBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.ARCHITECTURAL_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Identifier getAppearance() {
        return this.appearance;
    }

    @Override
    public @Nullable Identifier getSecondaryAppearance() {
        return this.secondaryAppearance;
    }

    public void setAppearance(Identifier appearance) {
        Identifier sanitized = ModContent.sanitizeAppearance(appearance);
        // An unchanged sanitized value returns at once, so setting the same identifier twice
        // neither marks the entity dirty nor sends an update.
        if (sanitized.equals(this.appearance)) return;
        this.appearance = sanitized;
        this.setChanged();
        // Before the entity has a level only the field changes; setLevel later runs the variant
        // check.
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
            this.scheduleVariantValidation();
        }
    }

    public void setSlabAppearances(Identifier bottomAppearance, Identifier topAppearance) {
        Identifier bottom = ModContent.sanitizeAppearance(bottomAppearance);
        Identifier top = ModContent.sanitizeAppearance(topAppearance);
        this.appearance = bottom;
        // Equal halves fall back to a null secondary, so a uniform double slab is stored like a
        // single-appearance block.
        this.secondaryAppearance = bottom.equals(top) ? null : top;
        // Unlike setAppearance, this always marks and syncs, even when nothing changed.
        this.markAndSynchronize();
        this.scheduleVariantValidation();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store(APPEARANCE_TAG, Identifier.CODEC, this.appearance);
        // The key is written only when a secondary exists, and loadAdditional reads a missing key
        // back as null.
        if (this.secondaryAppearance != null) {
            output.store(SECONDARY_APPEARANCE_TAG, Identifier.CODEC, this.secondaryAppearance);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.appearance = ModContent.sanitizeAppearance(input
            .read(APPEARANCE_TAG, Identifier.CODEC)
            .orElse(ModContent.DEFAULT_APPEARANCE));
        // The filter drops a stored secondary equal to the primary, so secondary stays null or
        // distinct.
        this.secondaryAppearance = input.read(SECONDARY_APPEARANCE_TAG, Identifier.CODEC)
            .map(ModContent::sanitizeAppearance)
            .filter(value -> !value.equals(this.appearance))
            .orElse(null);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Only the primary appearance goes into the item's components; a mixed slab's secondary is
        // not carried over.
        components.set(ModContent.APPEARANCE.get(), this.appearance);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        // On a state that is already a mixed double slab, both appearances are kept. Otherwise the
        // component sets the primary (default when absent) and clears the secondary.
        if (!this.isMixedDoubleShape()) {
            this.appearance = ModContent.sanitizeAppearance(components.getOrDefault(
                ModContent.APPEARANCE.get(),
                ModContent.DEFAULT_APPEARANCE));
            this.secondaryAppearance = null;
        }
        this.markAndSynchronize();
        this.scheduleVariantValidation();
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        // A secondary left on a state that is not a double slab, such as a plain single slab, is
        // cleared and the entity is marked changed.
        if (this.secondaryAppearance != null && !isDoubleShape(this.getBlockState())) {
            this.secondaryAppearance = null;
            this.setChanged();
        }
        this.scheduleVariantValidation();
    }

    // Schedules a tick to swap in the block variant matching the current appearances
    private void scheduleVariantValidation() {
        // Client levels skip this. The tick is scheduled only when a different variant is needed,
        // so a matching block costs nothing.
        if (this.level instanceof ServerLevel serverLevel) {
            BlockState state = this.getBlockState();
            if (ModContent.blockVariantFor(state.getBlock(), this.appearance, this.secondaryAppearance) != state.getBlock()) {
                serverLevel.scheduleTick(this.worldPosition, state.getBlock(), 1);
            }
        }
    }

    private boolean isMixedDoubleShape() {
        return this.secondaryAppearance != null && isDoubleShape(this.getBlockState());
    }

    private static boolean isDoubleShape(BlockState state) {
        // && binds tighter than ||, so this is a horizontal slab whose TYPE is DOUBLE, or any
        // state ArchitecturalVerticalSlabBlock.isDouble accepts.
        return state.hasProperty(SlabBlock.TYPE) && state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE
            || ArchitecturalVerticalSlabBlock.isDouble(state);
    }

    private void markAndSynchronize() {
        this.setChanged();
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    public void ensureCorrectBlockVariant(ServerLevel level) {
        BlockState currentState = this.getBlockState();
        Block targetBlock = ModContent.blockVariantFor(
            currentState.getBlock(),
            this.appearance,
            this.secondaryAppearance);
        // A matching block returns here, so extra scheduled ticks do no harm.
        if (targetBlock == currentState.getBlock()) return;

        // Properties found on both blocks, such as slab type, keep their current values; the rest
        // keep the target's defaults.
        BlockState targetState = copySharedProperties(currentState, targetBlock.defaultBlockState());
        // These are read before setBlock, because swapping in a different block replaces this
        // entity with a new one holding the default appearance.
        Identifier preservedAppearance = this.appearance;
        Identifier preservedSecondaryAppearance = this.secondaryAppearance;
        // Appearances are written back only if the swap succeeded and the new entity is this type.
        // A mixed pair goes through setSlabAppearances, a single one through setAppearance.
        if (level.setBlock(this.worldPosition, targetState, Block.UPDATE_ALL)
                && level.getBlockEntity(this.worldPosition) instanceof ArchitecturalBlockEntity replacement) {
            if (preservedSecondaryAppearance != null) {
                replacement.setSlabAppearances(preservedAppearance, preservedSecondaryAppearance);
            } else {
                replacement.setAppearance(preservedAppearance);
            }
        }
    }

    private static BlockState copySharedProperties(BlockState source, BlockState target) {
        BlockState result = target;
        for (Property<?> property : source.getProperties()) {
            result = copyProperty(source, result, property);
        }
        return result;
    }

    /**
     * The type parameter T ties the value to its property, so setValue type-checks despite the
     * wildcard in the caller.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState source, BlockState target, Property<T> property) {
        return target.hasProperty(property)
            ? target.setValue(property, source.getValue(property))
            : target;
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The tag sent to clients holds only this entity's own saved fields, including both
        // appearances.
        return this.saveCustomOnly(registries);
    }
}
