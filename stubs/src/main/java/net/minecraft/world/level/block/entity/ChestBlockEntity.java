// Stand-in for Minecraft's ChestBlockEntity: a chest's block entity, with how far its lid is open.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    private boolean open;

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Host side: a player opens the chest; the lid stays open. */
    public void startOpen() {
        this.open = true;
    }

    public float getOpenNess(float partialTicks) {
        return this.open ? 1.0F : 0.0F;
    }
}
