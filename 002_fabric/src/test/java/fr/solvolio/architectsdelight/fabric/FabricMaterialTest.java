/*
 * Checks that Fabric-side architectural blocks take their destroy time, mining progress and blast
 * resistance from their appearance block. A test block with strength 50 and resistance 1200 that
 * needs the right tool is registered, and then a full block and an iron trapdoor are each placed
 * with it as their appearance.
 */
package fr.solvolio.architectsdelight.fabric;

import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FabricMaterialTest {
    @Test
    void fabricMixinsTakeHardnessFromTheAppearance() throws Exception {
        FabricTestHost.start();
        Identifier id = Identifier.parse("t:obsidian");
        Registry.register(BuiltInRegistries.BLOCK, id, new Block(BlockBehaviour.Properties.of()
                .requiresCorrectToolForDrops().strength(50, 1200).setId(ResourceKey.create(Registries.BLOCK, id))));
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        BlockPos pos = new BlockPos(0, 1, 0);
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        for (Block block : List.of(ARCHITECTURAL_BLOCK.get(), ARCHITECTURAL_IRON_TRAPDOOR.get())) {
            // Clearing pos lets the second placement land where the first one stood.
            level.removeBlock(pos, false);
            player.setItemInHand(InteractionHand.MAIN_HAND, appearanceStack(block.asItem(), id));
            player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, pos.below(), false));
            BlockState state = level.getBlockState(pos);
            // The iron trapdoor scales the appearance's values by five, giving 250 and 6000, while
            // the full block copies them.
            float times = block == ARCHITECTURAL_BLOCK.get() ? 1 : 5;
            // With an empty hand and a block that needs the right tool, progress is 1 divided by
            // hardness and then by 100: 1/50/100 = 0.0002, or 0.00004 for the trapdoor.
            assertEquals(List.of(50 * times, 1 / (50 * times) / 100, 1200 * times), List.of(state.getDestroySpeed(level, pos),
                    state.getDestroyProgress(player, level, pos), new ExplosionDamageCalculator()
                            .getBlockExplosionResistance(null, level, pos, state, state.getFluidState()).get()));
        }
    }
}
