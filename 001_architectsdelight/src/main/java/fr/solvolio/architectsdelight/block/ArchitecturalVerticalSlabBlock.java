/*
 * A vertical slab whose state holds a horizontal FACING, naming the half it fills, and a DOUBLE
 * flag for when both halves are filled. Placement either turns an existing single slab of this
 * block into a double one, or picks the half from the clicked face or the aim point; canBeReplaced
 * decides when a second slab may enter the same space. The outline follows halfBox scaled to
 * pixels, or a full cube when double. When the ArchitecturalBlockEntity of a double slab holds a
 * second appearance, the drops split into one item per appearance.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Vertical slab filling the half of the block on its FACING side; a second one
 * of the same item fills the other half.
 */
public final class ArchitecturalVerticalSlabBlock extends Block implements EntityBlock, ArchitecturalAppearanceBlock {
    public static final MapCodec<ArchitecturalVerticalSlabBlock> CODEC = simpleCodec(ArchitecturalVerticalSlabBlock::new);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * True once a second slab has filled the other half; getShape then ignores FACING and returns
     * the full cube.
     */
    public static final BooleanProperty DOUBLE = BooleanProperty.create("double");

    /**
     * Pixel units, 0 to 16 on each axis.
     */
    private static final VoxelShape FULL_SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public ArchitecturalVerticalSlabBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // A freshly created slab is single and faces north until placement sets FACING.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(DOUBLE, false));
    }

    @Override
    public MapCodec<ArchitecturalVerticalSlabBlock> codec() {
        return CODEC;
    }

    /**
     * Checks the block first, so a state of another block, which has no DOUBLE property, gives
     * false instead of throwing.
     */
    public static boolean isDouble(final BlockState state) {
        return state.getBlock() instanceof ArchitecturalVerticalSlabBlock && state.getValue(DOUBLE);
    }

    /**
     * Returns the filled half in block units 0 to 1, on the side named by facing; EAST, for
     * example, covers x from 0.5 to 1. NORTH and any vertical direction fall to the default, which
     * covers z from 0 to 0.5.
     */
    public static AABB halfBox(final Direction facing) {
        return switch (facing) {
            case SOUTH -> new AABB(0.0D, 0.0D, 0.5D, 1.0D, 1.0D, 1.0D);
            case WEST -> new AABB(0.0D, 0.0D, 0.0D, 0.5D, 1.0D, 1.0D);
            case EAST -> new AABB(0.5D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
            default -> new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 0.5D);
        };
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext context) {
        final BlockPos pos = context.getClickedPos();
        final BlockState existing = context.getLevel().getBlockState(pos);
        // The clicked position is where the new block would go; if it already holds a single slab
        // of this block, that state becomes double and keeps its FACING.
        if (existing.getBlock() == this && !existing.getValue(DOUBLE)) {
            return existing.setValue(DOUBLE, true);
        }
        final Direction face = context.getClickedFace();
        // Example: clicking the east face of a block puts the slab one block east with FACING
        // WEST, the half that touches the clicked block.
        if (face.getAxis() != Direction.Axis.Y) {
            // Against the side of a block: fill the half touching it.
            return this.defaultBlockState().setValue(FACING, face.getOpposite());
        }
        // On a top or bottom face: fill the half nearest to where the player aims.
        final Vec3 hit = context.getClickLocation();
        // Offsets from the block centre, each between -0.5 and 0.5.
        final double x = hit.x - pos.getX() - 0.5D;
        final double z = hit.z - pos.getZ() - 0.5D;
        // The larger offset wins: x 0.3 and z -0.2 give EAST. Ties, including a hit at the exact
        // centre, go to the z axis, and a z of 0 gives NORTH.
        final Direction facing = Math.abs(x) > Math.abs(z)
                ? (x > 0.0D ? Direction.EAST : Direction.WEST)
                : (z > 0.0D ? Direction.SOUTH : Direction.NORTH);
        return this.defaultBlockState().setValue(FACING, facing);
    }

    @Override
    protected boolean canBeReplaced(final BlockState state, final BlockPlaceContext context) {
        // A double slab is full, and only an item of this same block may fill the other half. When
        // the click lands on this block itself, the clicked face must be the one opposite FACING,
        // which is the open side: a slab facing NORTH needs a click on its SOUTH face. Placing
        // into this space from a neighbouring block is allowed.
        if (state.getValue(DOUBLE) || !context.getItemInHand().is(this.asItem())) {
            return false;
        }
        // Only when aimed at the open half of the block.
        return !context.replacingClickedOnBlock() || context.getClickedFace() == state.getValue(FACING).getOpposite();
    }

    @Override
    protected VoxelShape getShape(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        if (state.getValue(DOUBLE)) {
            return FULL_SHAPE;
        }
        // Block.box takes pixels, so the 0 to 1 box is scaled by 16; NORTH becomes box(0, 0, 0,
        // 16, 16, 8).
        final AABB box = halfBox(state.getValue(FACING));
        return Block.box(box.minX * 16.0D, box.minY * 16.0D, box.minZ * 16.0D,
                box.maxX * 16.0D, box.maxY * 16.0D, box.maxZ * 16.0D);
    }

    @Override
    protected RenderShape getRenderShape(final BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public SoundType getSoundType(final BlockState state, final LevelReader level, final BlockPos pos, final Entity entity) {
        return ArchitecturalMaterialProperties.soundType(level, pos);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
        return new ArchitecturalBlockEntity(pos, state);
    }

    @Override
    protected void tick(
            final BlockState state,
            final ServerLevel level,
            final BlockPos pos,
            final RandomSource random) {
        // A scheduled tick does no slab logic of its own; it only runs
        // ArchitecturalBlock.validateVariant for this position.
        ArchitecturalBlock.validateVariant(level, pos);
    }

    @Override
    protected List<ItemStack> getDrops(final BlockState state, final LootParams.Builder params) {
        // The drops are split only when all of these hold: the slab is double, the loot context
        // carries an ArchitecturalBlockEntity, that entity has a secondary appearance, and the
        // loot table produced something. A break that yields nothing therefore stays empty.
        final List<ItemStack> drops = super.getDrops(state, params);
        // A double slab of two appearances drops one vertical slab of each.
        if (state.getValue(DOUBLE)
                && params.getOptionalParameter(LootContextParams.BLOCK_ENTITY)
                        instanceof ArchitecturalBlockEntity entity
                && entity.getSecondaryAppearance() != null
                && !drops.isEmpty()) {
            // Replaces the table's drops wholesale with exactly two stacks, the primary appearance
            // first.
            return List.of(
                    ModContent.appearanceStack(ModContent.ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), entity.getAppearance()),
                    ModContent.appearanceStack(ModContent.ARCHITECTURAL_VERTICAL_SLAB_ITEM.get(), entity.getSecondaryAppearance()));
        }
        return drops;
    }

    @Override
    protected ItemStack getCloneItemStack(
            final LevelReader level,
            final BlockPos pos,
            final BlockState state,
            final boolean includeData) {
        return ArchitecturalBlock.cloneWithAppearance(
                super.getCloneItemStack(level, pos, state, includeData),
                level,
                pos);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the setValue calls in the constructor and in
        // placement would throw.
        builder.add(FACING, DOUBLE);
    }
}
