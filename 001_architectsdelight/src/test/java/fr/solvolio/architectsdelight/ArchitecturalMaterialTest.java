/*
 * Checks that architectural blocks take hardness, break progress, explosion resistance, sound and
 * tool needs from their appearance block. It also checks that they drop through loot tables with
 * their appearances and keep them through save, load and the update tag. Two extra blocks are
 * registered once: one needing a tool, with strength 50 and 1200 and metal sound, and one with
 * strength -1. Each test gets its own level and player, and put places the block at POS before
 * setting appearances.
 */
package fr.solvolio.architectsdelight;

import static fr.solvolio.architectsdelight.registry.ModContent.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.solvolio.architectsdelight.block.entity.*;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class ArchitecturalMaterialTest {
    static final Identifier OBSIDIAN = Identifier.parse("t:obsidian"), BEDROCK = Identifier.parse("t:bedrock"),
            STONE = Identifier.parse("stone"), OAK = DEFAULT_APPEARANCE;
    static final BlockPos POS = new BlockPos(0, 1, 0);
    /**
     * A provider with no overridden members, passed wherever saving and loading ask for one.
     */
    static final HolderLookup.Provider REG = new HolderLookup.Provider() {
    };
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        TestHost.start();
        for (Identifier id : List.of(OBSIDIAN, BEDROCK)) {
            BlockBehaviour.Properties p = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id));
            Registry.register(BuiltInRegistries.BLOCK, id, new Block(id == BEDROCK ? p.strength(-1, 3600000)
                    : p.requiresCorrectToolForDrops().strength(50, 1200).sound(SoundType.METAL)));
        }
    }

    BlockState put(Block block, Identifier... looks) {
        // Slabs are placed as a double slab and doors as their upper half, so two appearances and
        // the door-half drops can be checked.
        BlockState state = block instanceof SlabBlock ? block.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE)
                : block instanceof DoorBlock ? block.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER)
                : block.defaultBlockState();
        level.setBlock(POS, state, Block.UPDATE_ALL);
        // Two looks fill both slab halves; one look is applied from an architectural block stack
        // carrying it; with none, the block entity is left as placed.
        if (looks.length == 2) ((ArchitecturalBlockEntity) be()).setSlabAppearances(looks[0], looks[1]);
        else if (looks.length == 1) be().applyComponentsFromItemStack(appearanceStack(ARCHITECTURAL_BLOCK_ITEM.get(), looks[0]));
        return state;
    }

    BlockEntity be() {
        return level.getBlockEntity(POS);
    }

    List<Float> material(BlockState state) {
        // Returns destroy speed, break progress per tick for the empty-handed player, and
        // explosion resistance, in that order.
        return List.of(state.getDestroySpeed(level, POS), state.getDestroyProgress(player, level, POS),
                new ExplosionDamageCalculator().getBlockExplosionResistance(null, level, POS, state, state.getFluidState()).get());
    }

    List<Object> drops() {
        return items(level.getBlockState(POS).getDrops(new LootParams.Builder(level).withOptionalParameter(LootContextParams.BLOCK_ENTITY, be())));
    }

    static List<Object> items(List<ItemStack> stacks) {
        // Flattens each stack to item, appearance and count, so two stacks give six entries.
        return stacks.stream().flatMap(s -> List.<Object>of(s.getItem(), s.get(APPEARANCE.get()), s.getCount()).stream()).toList();
    }

    List<Identifier> reload(CompoundTag tag) {
        BlockEntity entity = ((EntityBlock) be().getBlockState().getBlock()).newBlockEntity(POS, be().getBlockState());
        entity.loadCustomOnly(tag, REG);
        ArchitecturalAppearanceHolder holder = (ArchitecturalAppearanceHolder) entity;
        // Arrays.asList is used because the secondary appearance may be null, which List.of
        // rejects.
        return Arrays.asList(holder.getAppearance(), holder.getSecondaryAppearance());
    }

    @Test
    void placedBlockTakesItsAppearancesMaterial() {
        level.setBlock(POS.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        player.setItemInHand(InteractionHand.MAIN_HAND, appearanceStack(ARCHITECTURAL_BLOCK_ITEM.get(), OBSIDIAN));
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, POS.below(), false));
        BlockState state = level.getBlockState(POS);
        // With the tool-needing look, the placed block reports 50 hardness and 1200 resistance.
        // The empty hand lacks the needed tool, so progress is 1 / 50 / 100.
        assertEquals(List.of(50F, 1 / 50F / 100, 1200F), material(state));
        assertSame(SoundType.METAL, state.getSoundType(level, POS, player));
        assertEquals(OBSIDIAN, state.getCloneItemStack(level, POS, true).get(APPEARANCE.get()));
        assertEquals(List.of(ARCHITECTURAL_BLOCK_ITEM.get(), OBSIDIAN, 1), drops());
    }

    @Test
    void ironIsFiveTimesHarderUnbreakableStaysToolNeedIsTheAppearances() {
        // Iron shapes multiply the look's values by five: 50 and 1200 become 250 and 6000, and
        // oak's 2 and 3 become 10 and 15. The oak look needs no tool, so progress divides by 30. A
        // hardness of -1 stays -1 with progress 0, and plain stone gives its unchanged 1.5 and 6.
        assertEquals(List.of(250F, 1 / 250F / 100, 6000F), material(put(ARCHITECTURAL_IRON_DOOR.get(), OBSIDIAN)));
        assertEquals(List.of(10F, 1 / 10F / 30, 15F), material(put(ARCHITECTURAL_IRON_TRAPDOOR.get(), OAK)));
        assertEquals(List.of(-1F, 0F, 3600000F), material(put(ARCHITECTURAL_BLOCK.get(), BEDROCK)));
        assertEquals(List.of(1.5F, 1 / 1.5F / 100, 6F), material(put(Blocks.STONE)));
    }

    @Test
    void doubleSlabsAndDoorsDropThroughTheLootTables() {
        put(ARCHITECTURAL_SLAB.get(), STONE, OBSIDIAN);
        // Halves with different looks drop two one-count stacks; equal halves drop one stack of
        // two.
        assertEquals(List.of(ARCHITECTURAL_SLAB_ITEM.get(), STONE, 1, ARCHITECTURAL_SLAB_ITEM.get(), OBSIDIAN, 1), drops());
        put(ARCHITECTURAL_SLAB.get(), STONE, STONE);
        assertEquals(List.of(ARCHITECTURAL_SLAB_ITEM.get(), STONE, 2), drops());
        put(ARCHITECTURAL_DOOR.get(), STONE);
        // The upper door half drops nothing by itself.
        assertEquals(List.of(), drops());
        for (ItemStack tool : List.of(ItemStack.EMPTY, new ItemStack(Items.IRON_PICKAXE))) {
            level.setBlock(POS, ARCHITECTURAL_IRON_DOOR.get().defaultBlockState(), Block.UPDATE_ALL);
            be().applyComponentsFromItemStack(appearanceStack(ARCHITECTURAL_IRON_DOOR_ITEM.get(), STONE));
            player.setItemInHand(InteractionHand.MAIN_HAND, tool);
            // The iron door with a stone look drops only when broken with a pickaxe, since that
            // look needs a tool.
            assertEquals(tool.isEmpty() ? List.of() : List.of(ARCHITECTURAL_IRON_DOOR_ITEM.get(), STONE, 1), items(player.destroyBlock(POS)));
        }
    }

    @Test
    void appearancesSurviveSaveLoadAndTheUpdateTag() {
        put(ARCHITECTURAL_SLAB.get(), STONE, OBSIDIAN);
        CompoundTag tag = be().saveCustomOnly(REG);
        for (CompoundTag saved : List.of(tag, be().getUpdatePacket().getTag())) assertEquals(List.of(STONE, OBSIDIAN), reload(saved));
        for (String id : List.of("nope:missing", "architectsdelight:architectural_block")) {
            // An unknown id, and the id of an architectural block itself, both load as the default
            // appearance.
            tag.putString("appearance", id);
            assertEquals(OAK, reload(tag).get(0));
        }
        for (Block block : List.of(ARCHITECTURAL_CHEST.get(), ARCHITECTURAL_SIGN.get())) {
            put(block, OBSIDIAN);
            assertEquals(OBSIDIAN, reload(be().saveCustomOnly(REG)).get(0));
        }
    }
}
