// Stand-in for Minecraft's MultiPlayerGameMode: hands menu button clicks to the server's menu; host members hit and break a block on the client with its effects.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.extensions.common.IClientBlockExtensions;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = this.connection.serverPlayer();
        AbstractContainerMenu menu = player.containerMenu;
        if (menu.containerId == containerId && menu.clickMenuButton(player, buttonId)) {
            menu.broadcastChanges();
        }
    }

    // Host: one hit on a block's face, as while mining it.
    public void crackBlock(BlockPos pos, Direction face) {
        ClientLevel level = this.minecraft.level;
        BlockState state = level.getBlockState(pos);
        if (!IClientBlockExtensions.of(state).addHitEffects(state, level, this.minecraft.hitResult, this.minecraft.particleEngine)) {
            level.addBreakingBlockEffect(pos, face);
        }
    }

    // Host: the client breaking a block: its break sound and destroy particles while it is still there, then air.
    public void destroyBlock(BlockPos pos) {
        ClientLevel level = this.minecraft.level;
        BlockState state = level.getBlockState(pos);
        level.playBreakEffects(pos, state);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
