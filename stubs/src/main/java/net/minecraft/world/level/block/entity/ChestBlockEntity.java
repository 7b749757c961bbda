// Stand-in for Minecraft's ChestBlockEntity: a chest's block entity, with how far its lid is open.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    private int openCount;

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Host side: a player opens the chest; the lid is open while anyone has it open. */
    public void startOpen() {
        this.openCount++;
    }

    /** Host side: a player closes the chest. */
    public void stopOpen() {
        this.openCount = Math.max(0, this.openCount - 1);
    }

    public float getOpenNess(float partialTicks) {
        return this.openCount > 0 ? 1.0F : 0.0F;
    }
}
