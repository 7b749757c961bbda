// Stand-in for Minecraft's Level: keeps block states and block entities by position, updates neighbours' shapes, keeps sounds and ticks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelReader, ScheduledTickAccess {
    private static final int UPDATE_CLIENTS = 2;
    private static final int UPDATE_KNOWN_SHAPE = 16;
    private static final int MAX_SHAPE_UPDATE_DEPTH = 64;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final RandomSource random = RandomSource.create();
    private int shapeUpdateDepth;
    protected long gameTime;
    /** Host: sounds played, in order. */
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    /** Host: block ticks asked for and not yet run. */
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public record PlayedSound(SoundEvent sound) {
    }

    public record ScheduledTick(BlockPos pos, Block block, long dueTime) {
    }

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    @Override
    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos.immutable());
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos.immutable());
    }

    /**
     * There is no build-height check, so any position takes a block, unlike Minecraft's, which
     * returns false outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        BlockState old = getBlockState(at);
        if (old == state) {
            return false;
        }
        if (state.getBlock() == Blocks.AIR) {
            states.remove(at);
        } else {
            states.put(at, state);
        }

        // Neither the old state's removal hooks nor the new state's onPlace run here, and a
        // replaced block entity is dropped without being marked removed, unlike Minecraft's.
        BlockEntity existing = blockEntities.get(at);
        if (existing != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(at);
            existing = null;
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            if (existing != null) {
                existing.setBlockState(state);
            } else {
                BlockEntity created = entityBlock.newBlockEntity(at, state);
                if (created != null) {
                    blockEntities.put(at, created);
                    created.setLevel(this);
                }
            }
        }

        // The neighbour-update flag is not read, so no neighbouring block hears of the change and
        // only shape updates reach it.
        if ((flags & UPDATE_CLIENTS) != 0) {
            sendBlockUpdated(at, old, state, flags);
        }
        if ((flags & UPDATE_KNOWN_SHAPE) == 0 && shapeUpdateDepth < MAX_SHAPE_UPDATE_DEPTH) {
            updateNeighbourShapes(at, state, flags);
        }
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        shapeUpdateDepth++;
        try {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.relative(direction);
                BlockState neighbour = getBlockState(neighbourPos);
                BlockState updated = neighbour.updateShape(
                        this, this, neighbourPos, direction.getOpposite(), pos, state, random);
                if (updated != neighbour) {
                    setBlock(neighbourPos, updated, flags);
                }
            }
        } finally {
            shapeUpdateDepth--;
        }
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // Always air, whatever the fluid and movedByPiston, unlike Minecraft's, which leaves the
        // fluid's own block, such as water, behind.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound));
    }

    /** Kept in playedSounds too. */
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {
        playedSounds.add(new PlayedSound(sound));
    }

    /** Destroy particles are the client level's; nothing here. */
    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    /** Fluids do not flow here. */
    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
    }
}
