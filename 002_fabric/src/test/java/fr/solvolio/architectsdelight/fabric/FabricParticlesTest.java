/*
 * Checks that particles from hitting or breaking an architectural block show the block state of
 * its appearance. After it starts the mod and joins a client world, it places a slab with a stone
 * appearance under plain oak planks. It cracks both blocks, then destroys the slab, and reads each
 * particle back as its block state.
 */
package fr.solvolio.architectsdelight.fabric;

import static org.junit.jupiter.api.Assertions.*;

import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.registry.ModContent;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class FabricParticlesTest {
    @Test
    void hitAndDestroyParticlesShowTheAppearance() throws Exception {
        FabricTestHost.start();
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = new ClientLevel();
        ClientPacketListener connection = new ClientPacketListener(new ServerPlayer(new ServerLevel()));
        mc.join(connection, level, new LocalPlayer(level, connection));
        BlockPos pos = new BlockPos(1, 2, 3);
        BlockPos plain = pos.above();
        level.setBlock(pos, ModContent.ARCHITECTURAL_SLAB.get().defaultBlockState(), 3);
        level.setBlock(plain, Blocks.OAK_PLANKS.defaultBlockState(), 3);
        ((ArchitecturalBlockEntity) level.getBlockEntity(pos)).setAppearance(Identifier.withDefaultNamespace("stone"));
        // Cleared so that only particles made by the calls below are counted.
        mc.particleEngine.clearParticles();

        mc.gameMode.crackBlock(plain, Direction.UP);
        mc.gameMode.crackBlock(pos, Direction.UP);
        // The planks are cracked first and keep their own state, and the list follows call order.
        assertEquals(List.of(Blocks.OAK_PLANKS.defaultBlockState(), Blocks.STONE.defaultBlockState()), states(mc));
        // 2.6 is the slab's y of 2, plus 0.5 for the top of its shape, plus 0.1, so the particle
        // height follows the slab's shape and not that of a full stone block.
        assertEquals(2.6D, mc.particleEngine.particles().get(1).getY(), 1e-9);

        mc.particleEngine.clearParticles();
        mc.gameMode.destroyBlock(pos);
        assertEquals(32, states(mc).size());
        assertEquals(List.of(Blocks.STONE.defaultBlockState()), states(mc).stream().distinct().toList());
    }

    private static List<Object> states(Minecraft mc) {
        return mc.particleEngine.particles().stream().map(p -> (Object) ((TerrainParticle) p).getBlockState()).toList();
    }
}
