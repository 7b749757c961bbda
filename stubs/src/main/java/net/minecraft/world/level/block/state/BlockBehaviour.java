// Stand-in for Minecraft's BlockBehaviour: a block's per-state behaviour (shapes, use, ticks, drops) and its Properties builder.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Default block behaviour and its Properties, with BlockStateBase passing each state call to its
 * owning block; several defaults are simpler than Minecraft's, as noted below.
 */
public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    protected abstract MapCodec<? extends Block> codec();

    /**
     * The factory is never called and any decode throws, unlike Minecraft, which builds the block
     * from decoded properties through it.
     */
    protected static <B extends Block> MapCodec<B> simpleCodec(java.util.function.Function<BlockBehaviour.Properties, B> factory) {
        return MapCodec.unit(() -> {
            throw new UnsupportedOperationException("blocks are not decoded by the stand-in host");
        });
    }

    public BlockBehaviour.Properties properties() {
        return this.properties;
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    /**
     * Always uses the full outline shape, since these Properties have no no-collision flag as
     * Minecraft's do.
     */
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getShape(level, pos, context);
    }

    protected VoxelShape getOcclusionShape(BlockState state) {
        return getShape(state, EmptyBlockGetter.INSTANCE, BlockPos.ZERO, CollisionContext.empty());
    }

    protected boolean skipRendering(BlockState state, BlockState adjacentState, Direction direction) {
        return false;
    }

    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
                                     RandomSource random) {
        return state;
    }

    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Ignores the held item; Minecraft also refuses replacement when the player holds this
        // block's own item.
        return this.properties.replaceable;
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * Gives water for any block with a true WATERLOGGED value, where Minecraft's default gives an
     * empty fluid and leaves waterlogging to each block's override.
     */
    protected FluidState getFluidState(BlockState state) {
        return state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED)
                ? Fluids.WATER.defaultFluidState()
                : Fluids.EMPTY.defaultFluidState();
    }

    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return LootTable.dropsFor(state, params);
    }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(state.getBlock());
    }

    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.getDestroySpeed(level, pos);
        if (hardness == -1.0F) return 0.0F;
        int divisor = player.hasCorrectToolForDrops(state) ? 30 : 100;
        return player.getDestroySpeed(state) / hardness / divisor;
    }

    public float defaultDestroyTime() {
        return this.properties.destroyTime;
    }

    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;
        boolean canOcclude = true;
        boolean requiresCorrectToolForDrops;
        boolean replaceable;
        ResourceKey<Block> id;

        protected Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        /**
         * The colour is dropped here, unlike Minecraft, which stores it for maps.
         */
        public Properties mapColor(MapColor mapColor) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return destroyTime(destroyTime).explosionResistance(explosionResistance);
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties destroyTime(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties explosionResistance(float explosionResistance) {
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public ResourceKey<Block> id() {
            return this.id;
        }

        public float getExplosionResistance() {
            return this.explosionResistance;
        }

        public SoundType getSoundType() {
            return this.soundType;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        private BlockState asState() {
            return (BlockState) this;
        }

        public Block getBlock() {
            return this.owner;
        }

        public boolean is(Block block) {
            return this.owner == block;
        }

        public boolean is(TagKey<Block> tag) {
            return BlockTags.members(tag).contains(BuiltInRegistries.BLOCK.getKey(this.owner));
        }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            return this.owner.defaultDestroyTime();
        }

        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            return this.owner.getDestroyProgress(asState(), player, level, pos);
        }

        public boolean requiresCorrectToolForDrops() {
            return this.owner.properties().requiresCorrectToolForDrops;
        }

        public boolean canOcclude() {
            return this.owner.properties().canOcclude;
        }

        /**
         * Always zero, unlike Minecraft, which takes the light level from the block's properties.
         */
        public int getLightEmission() {
            return 0;
        }

        public SoundType getSoundType() {
            return this.owner.getSoundType(asState());
        }

        public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
            return this.owner.getSoundType(asState(), level, pos, entity);
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            return getShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return this.owner.getShape(asState(), level, pos, context);
        }

        public VoxelShape getOcclusionShape() {
            return canOcclude() ? this.owner.getOcclusionShape(asState()) : Shapes.empty();
        }

        public boolean skipRendering(BlockState adjacentState, Direction direction) {
            return this.owner.skipRendering(asState(), adjacentState, direction);
        }

        /** True when this state's shape covers the whole face on the given side of its block. */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
            // One box must cover the face alone, so a face filled by two half boxes is not sturdy
            // here, unlike Minecraft, which tests the whole shape's face.
            for (AABB box : getShape(level, pos).toAabbs()) {
                if (coversFace(box, direction)) return true;
            }
            return false;
        }

        private static boolean coversFace(AABB box, Direction direction) {
            double eps = 1.0E-7;
            boolean fullX = box.minX <= eps && box.maxX >= 1 - eps;
            boolean fullY = box.minY <= eps && box.maxY >= 1 - eps;
            boolean fullZ = box.minZ <= eps && box.maxZ >= 1 - eps;
            return switch (direction) {
                case DOWN -> box.minY <= eps && fullX && fullZ;
                case UP -> box.maxY >= 1 - eps && fullX && fullZ;
                case NORTH -> box.minZ <= eps && fullX && fullY;
                case SOUTH -> box.maxZ >= 1 - eps && fullX && fullY;
                case WEST -> box.minX <= eps && fullY && fullZ;
                case EAST -> box.maxX >= 1 - eps && fullY && fullZ;
            };
        }

        public long getSeed(BlockPos pos) {
            long seed = (long) pos.getX() * 3129871L ^ (long) pos.getZ() * 116129781L ^ (long) pos.getY();
            seed = seed * seed * 42317861L + seed * 11L;
            return seed >> 16;
        }

        public BlockState rotate(Rotation rotation) {
            return this.owner.rotate(asState(), rotation);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
            return this.owner.useWithoutItem(asState(), level, hitResult.getBlockPos(), player, hitResult);
        }

        public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
            return this.owner.useItemOn(stack, asState(), level, hitResult.getBlockPos(), player, hand, hitResult);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            this.owner.tick(asState(), level, pos, random);
        }

        public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction directionToNeighbour,
                                      BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
            return this.owner.updateShape(asState(), level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return this.owner.canBeReplaced(asState(), context);
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return this.owner.canSurvive(asState(), level, pos);
        }

        public FluidState getFluidState() {
            return this.owner.getFluidState(asState());
        }

        public List<ItemStack> getDrops(LootParams.Builder params) {
            return this.owner.getDrops(asState(), params);
        }

        public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) {
            return this.owner.getCloneItemStack(level, pos, asState(), includeData);
        }
    }
}
