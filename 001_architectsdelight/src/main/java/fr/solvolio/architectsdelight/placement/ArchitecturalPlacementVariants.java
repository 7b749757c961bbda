/*
 * Turns the placement-variant number stored on an item stack into a concrete block state for
 * stairs, slabs, vertical slabs, fences and walls, and builds a translatable label for that
 * choice. variantCount sets how many variants a stack's block kind has, and getVariant,
 * nextVariant and setVariant read, advance and store the index in the PLACEMENT_VARIANT data
 * component, reduced modulo that count. Variant 0 means automatic: apply leaves the state alone
 * and describe returns the automatic label. Other variants decode as explicitIndex = variant - 1,
 * and apply and describe must decode it identically.
 */
package fr.solvolio.architectsdelight.placement;

import fr.solvolio.architectsdelight.block.ArchitecturalFenceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalStairBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallBlock;
import fr.solvolio.architectsdelight.item.ArchitecturalBlockItem;
import fr.solvolio.architectsdelight.registry.ModContent;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;

public final class ArchitecturalPlacementVariants {

    /**
     * The order here sets the facing index for stairs and vertical slabs, so reordering it changes
     * which stored variant picks which facing.
     */
    private static final Direction[] HORIZONTAL_DIRECTIONS = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST
    };

    // Connection bitmasks (north=1, east=2, south=4, west=8) in variant order.
    private static final int[] CONNECTION_MASKS = {
            0, 1, 2, 4, 8, 5, 10, 3, 6, 12, 9, 7, 14, 13, 11, 15
    };

    private ArchitecturalPlacementVariants() {
    }

    public static boolean supports(ItemStack stack) {
        return variantCount(stack) > 0;
    }

    /**
     * Each count includes the automatic variant 0, and unsupported items get 0, which every caller
     * treats as "no variants".
     */
    public static int variantCount(ItemStack stack) {
        if (stack.getItem() instanceof ArchitecturalBlockItem item) {
            Block block = item.getBlock();
            if (block instanceof ArchitecturalStairBlock) {
                // 1 + 4 facings * 2 halves * 5 vanilla stair shapes = 41 variants.
                return 1 + HORIZONTAL_DIRECTIONS.length * Half.values().length
                        * StairsShape.values().length;
            }
            if (block instanceof ArchitecturalSlabBlock) {
                // Automatic, bottom and top; the double slab type is never offered.
                return 3;
            }
            if (block instanceof ArchitecturalVerticalSlabBlock) {
                return 1 + HORIZONTAL_DIRECTIONS.length;
            }
            if (block instanceof ArchitecturalFenceBlock || block instanceof ArchitecturalWallBlock) {
                // 1 + 16 masks = 17, covering every subset of the four sides.
                return 1 + CONNECTION_MASKS.length;
            }
        }
        return 0;
    }

    public static int getVariant(ItemStack stack) {
        int count = variantCount(stack);
        if (count == 0) {
            return 0;
        }
        // floorMod keeps the result in range when the stored value is negative or was saved for a
        // different block kind, e.g. a stored -1 on a slab (count 3) reads as 2, which is top; a
        // missing component reads as 0.
        return Math.floorMod(stack.getOrDefault(ModContent.PLACEMENT_VARIANT.get(), 0), count);
    }

    public static int nextVariant(ItemStack stack) {
        int count = variantCount(stack);
        // Wraps back to automatic after the last variant, e.g. a slab at 2 yields 0.
        return count == 0 ? 0 : (getVariant(stack) + 1) % count;
    }

    public static void setVariant(ItemStack stack, int variant) {
        int count = variantCount(stack);
        if (count > 0) {
            // Unsupported stacks are left untouched rather than given a component.
            stack.set(ModContent.PLACEMENT_VARIANT.get(), Math.floorMod(variant, count));
        }
    }

    /**
     * The block kind comes from the state, while the variant comes from the stack, so a state
     * whose block is not one of these kinds comes back unchanged.
     */
    public static BlockState apply(BlockState state, ItemStack stack) {
        int variant = getVariant(stack);
        if (variant == 0) {
            return state;
        }

        Block block = state.getBlock();
        int explicitIndex = variant - 1;

        if (block instanceof ArchitecturalStairBlock) {
            // explicitIndex = facing + 4 * half + 8 * shape; e.g. variant 14 gives index 13, so
            // facing 13 % 4 = 1 (EAST), half 13 / 4 % 2 = 1 (TOP), shape 13 / 8 = 1.
            int facingIndex = explicitIndex % HORIZONTAL_DIRECTIONS.length;
            int halfIndex = explicitIndex / HORIZONTAL_DIRECTIONS.length % Half.values().length;
            int shapeIndex = explicitIndex / (HORIZONTAL_DIRECTIONS.length * Half.values().length);
            return state.setValue(StairBlock.FACING, HORIZONTAL_DIRECTIONS[facingIndex])
                    .setValue(StairBlock.HALF, halfIndex == 0 ? Half.BOTTOM : Half.TOP)
                    .setValue(StairBlock.SHAPE, StairsShape.values()[shapeIndex])
                    .setValue(ArchitecturalStairBlock.MANUAL, true);
        }

        if (block instanceof ArchitecturalSlabBlock) {
            // Variant 1 maps to bottom and 2 to top.
            return state.setValue(SlabBlock.TYPE, variant == 1 ? SlabType.BOTTOM : SlabType.TOP);
        }

        if (block instanceof ArchitecturalVerticalSlabBlock) {
            // With a count of 5, explicitIndex is 0 to 3 and indexes the array directly.
            return state.setValue(ArchitecturalVerticalSlabBlock.FACING,
                    HORIZONTAL_DIRECTIONS[explicitIndex]);
        }

        if (block instanceof ArchitecturalFenceBlock) {
            // E.g. variant 8 gives index 7, mask 3, which connects north and east.
            int connectionMask = CONNECTION_MASKS[explicitIndex];
            return state.setValue(FenceBlock.NORTH, hasDirection(connectionMask, 0))
                    .setValue(FenceBlock.EAST, hasDirection(connectionMask, 1))
                    .setValue(FenceBlock.SOUTH, hasDirection(connectionMask, 2))
                    .setValue(FenceBlock.WEST, hasDirection(connectionMask, 3))
                    .setValue(ArchitecturalFenceBlock.MANUAL, true);
        }

        if (block instanceof ArchitecturalWallBlock) {
            int connectionMask = CONNECTION_MASKS[explicitIndex];
            boolean north = hasDirection(connectionMask, 0);
            boolean east = hasDirection(connectionMask, 1);
            boolean south = hasDirection(connectionMask, 2);
            boolean west = hasDirection(connectionMask, 3);
            // A wall counts as straight only when exactly one opposite pair is connected (masks 5
            // and 10); those drop the post by setting UP false, while every other mask, including
            // 0 and 15, keeps it.
            boolean straight = north && south && !east && !west || east && west && !north && !south;
            return state.setValue(WallBlock.NORTH, north ? WallSide.LOW : WallSide.NONE)
                    .setValue(WallBlock.EAST, east ? WallSide.LOW : WallSide.NONE)
                    .setValue(WallBlock.SOUTH, south ? WallSide.LOW : WallSide.NONE)
                    .setValue(WallBlock.WEST, west ? WallSide.LOW : WallSide.NONE)
                    .setValue(WallBlock.UP, !straight)
                    .setValue(ArchitecturalWallBlock.MANUAL, true);
        }

        return state;
    }

    public static Component describe(ItemStack stack) {
        int variant = getVariant(stack);
        if (variant == 0) {
            return Component.translatable("placement.architectsdelight.automatic");
        }

        // The cast holds because a nonzero variant is only possible when variantCount saw an
        // ArchitecturalBlockItem.
        Block block = ((ArchitecturalBlockItem) stack.getItem()).getBlock();
        int explicitIndex = variant - 1;
        if (block instanceof ArchitecturalStairBlock) {
            Direction facing = HORIZONTAL_DIRECTIONS[explicitIndex % HORIZONTAL_DIRECTIONS.length];
            Half half = explicitIndex / HORIZONTAL_DIRECTIONS.length % Half.values().length == 0
                    ? Half.BOTTOM : Half.TOP;
            StairsShape shape = StairsShape.values()[explicitIndex
                    / (HORIZONTAL_DIRECTIONS.length * Half.values().length)];
            return Component.translatable("placement.architectsdelight.stairs",
                    translated("direction", facing.getName()),
                    translated("half", half.getSerializedName()),
                    translated("stairs_shape", shape.getSerializedName()));
        }

        if (block instanceof ArchitecturalSlabBlock) {
            // Slabs reuse the stair half keys instead of a slab-specific key.
            return translated("half", variant == 1 ? "bottom" : "top");
        }

        if (block instanceof ArchitecturalVerticalSlabBlock) {
            return Component.translatable("placement.architectsdelight.vertical_slab",
                    translated("direction", HORIZONTAL_DIRECTIONS[explicitIndex].getName()));
        }

        // Fences and walls pass the raw index 0 to 15 as the argument rather than naming the
        // connected sides.
        return Component.translatable(block instanceof ArchitecturalWallBlock
                ? "placement.architectsdelight.wall_connections"
                : "placement.architectsdelight.fence_connections", explicitIndex);
    }

    private static Component translated(String group, String name) {
        // E.g. ("direction", "north") yields the key placement.architectsdelight.direction.north.
        return Component.translatable("placement.architectsdelight." + group + "." + name);
    }

    private static boolean hasDirection(int mask, int bit) {
        // Bit 0 is north, 1 east, 2 south, 3 west, matching the mask encoding; mask 12 has bits 2
        // and 3, so south and west.
        return (mask & (1 << bit)) != 0;
    }
}
