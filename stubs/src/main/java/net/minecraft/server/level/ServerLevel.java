// Stand-in for Minecraft's ServerLevel: the server's level; runs the block ticks that fall due.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    // Host: moves time on by the given ticks, running the block ticks that fall due.
    public void runScheduledTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            gameTime++;
            List<ScheduledTick> due = new ArrayList<>();
            for (ScheduledTick tick : scheduledTicks) {
                if (tick.block() != null && tick.dueTime() <= gameTime) {
                    due.add(tick);
                }
            }
            scheduledTicks.removeAll(due);
            for (ScheduledTick tick : due) {
                BlockState state = getBlockState(tick.pos());
                if (state.getBlock() == tick.block()) {
                    state.tick(this, tick.pos(), getRandom());
                }
            }
        }
    }
}
