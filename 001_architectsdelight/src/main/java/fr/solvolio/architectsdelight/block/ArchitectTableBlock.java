/*
 * Defines a horizontal-facing table block that opens ArchitectTableMenu when used without an item.
 * Placement faces the table toward the player, and rotate and mirror keep the FACING property
 * consistent under structure transforms. Collision uses only the tabletop and four legs, while the
 * outline adds a thin upright board whose side depends on FACING. The menu is built only on the
 * server, bound to this block's level and position.
 */
package fr.solvolio.architectsdelight.block;

import com.mojang.serialization.MapCodec;

import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class ArchitectTableBlock extends Block {
    /**
     * simpleCodec builds the block from its properties alone, which matches the single-argument
     * constructor.
     */
    public static final MapCodec<ArchitectTableBlock> CODEC = simpleCodec(ArchitectTableBlock::new);
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    private static final Component TITLE = Component.translatable("container.architectsdelight.architect_table");
    /**
     * Coordinates are in pixels on a 0 to 16 grid: a 2-pixel top from y 14 to 16 and four 2 by 2
     * legs in the corners from y 0 to 14.
     */
    private static final VoxelShape TABLE_SHAPE = Shapes.or(
            Block.box(0.0D, 14.0D, 0.0D, 16.0D, 16.0D, 16.0D),
            Block.box(1.0D, 0.0D, 1.0D, 3.0D, 14.0D, 3.0D),
            Block.box(1.0D, 0.0D, 13.0D, 3.0D, 14.0D, 15.0D),
            Block.box(13.0D, 0.0D, 1.0D, 15.0D, 14.0D, 3.0D),
            Block.box(13.0D, 0.0D, 13.0D, 15.0D, 14.0D, 15.0D)
    );

    // Outline shapes add the upright board above the table top, placed by facing
    private static final VoxelShape NORTH_OUTLINE_SHAPE = Shapes.or(
            TABLE_SHAPE,
            Block.box(12.75D, 16.0D, 1.0D, 13.25D, 23.0D, 15.0D)
    );
    /**
     * For east facing, the board spans x 1 to 15 at z 12.75 to 13.25 and reaches y 23, so the
     * outline extends 7 pixels into the block above.
     */
    private static final VoxelShape EAST_OUTLINE_SHAPE = Shapes.or(
            TABLE_SHAPE,
            Block.box(1.0D, 16.0D, 12.75D, 15.0D, 23.0D, 13.25D)
    );
    /**
     * For south facing, the board moves to x 2.75 to 3.25, the mirror of the north board's x 12.75
     * to 13.25.
     */
    private static final VoxelShape SOUTH_OUTLINE_SHAPE = Shapes.or(
            TABLE_SHAPE,
            Block.box(2.75D, 16.0D, 1.0D, 3.25D, 23.0D, 15.0D)
    );
    /**
     * For west facing, the board sits at z 2.75 to 3.25, opposite the east board.
     */
    private static final VoxelShape WEST_OUTLINE_SHAPE = Shapes.or(
            TABLE_SHAPE,
            Block.box(1.0D, 16.0D, 2.75D, 15.0D, 23.0D, 3.25D)
    );

    public ArchitectTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public MapCodec<ArchitectTableBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The default branch covers NORTH; FACING is a horizontal property, so up and down never
        // occur.
        return switch (state.getValue(FACING)) {
            case EAST -> EAST_OUTLINE_SHAPE;
            case SOUTH -> SOUTH_OUTLINE_SHAPE;
            case WEST -> WEST_OUTLINE_SHAPE;
            default -> NORTH_OUTLINE_SHAPE;
        };
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision ignores the upright board, so entities stand on the flat tabletop at y 16
        // rather than on the board reaching y 23.
        return TABLE_SHAPE;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The horizontal direction is where the player is looking, so taking the opposite turns
        // the table toward them: a player looking north places a table facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation it implies for the current facing, which reuses
        // rotate and keeps FACING horizontal.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hitResult
    ) {
        // Only the server opens the menu; the client still returns SUCCESS below, so both sides
        // treat the interaction as consumed.
        if (level instanceof ServerLevel) {
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, ignored) -> new ArchitectTableMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)),
                    TITLE
            ));
        }
        return InteractionResult.SUCCESS;
    }
}
