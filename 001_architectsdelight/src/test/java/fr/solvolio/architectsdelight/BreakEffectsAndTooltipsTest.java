/*
 * Checks that breaking an architectural block shows the particles and sound of its chosen
 * appearance, that item tooltips list the appearance, placement mode and id, and that every mod
 * translation key has an English text. Tooltips are rendered for a stone-appearance stack and
 * flattened into keys and arguments joined by "|". Keys are gathered from string literals in both
 * modules' sources, from shapes, registries, tooltips and the key category, and then the
 * en_us.json keys are subtracted.
 */
package fr.solvolio.architectsdelight;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.placement.ArchitecturalPlacementVariants;
import fr.solvolio.architectsdelight.registry.ModContent;
import java.io.InputStreamReader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.junit.jupiter.api.*;

class BreakEffectsAndTooltipsTest {
    @BeforeAll
    static void start() throws Exception {
        // Startup runs once per run, so each test class may call this from its own @BeforeAll.
        TestHost.start();
    }

    @Test
    void breakingShowsTheAppearance() {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = new ClientLevel();
        ClientPacketListener connection = new ClientPacketListener(new ServerPlayer(new ServerLevel()));
        // Joining binds this level, connection and player, so gameMode and the particle engine act
        // on this level.
        mc.join(connection, level, new LocalPlayer(level, connection));
        BlockPos pos = new BlockPos(1, 2, 3);
        for (Block appearance : List.of(Blocks.STONE, Blocks.OAK_PLANKS)) {
            // Flag 3 updates neighbours and clients; placing the slab creates the block entity
            // that the next cast needs.
            level.setBlock(pos, ModContent.ARCHITECTURAL_SLAB.get().defaultBlockState(), 3);
            ((ArchitecturalBlockEntity) level.getBlockEntity(pos)).setAppearance(BuiltInRegistries.BLOCK.getKey(appearance));
            mc.particleEngine.clearParticles();
            mc.gameMode.crackBlock(pos, Direction.UP);
            // Index 0 is the crack particle, since the engine was just cleared; 2.6 lies just
            // above the bottom slab's top at y 2.5.
            assertEquals(2.6D, mc.particleEngine.particles().get(0).getY(), 1e-9);
            // The destroy call's first sound lands at this index.
            int sounds = mc.getSoundManager().played().size();
            mc.gameMode.destroyBlock(pos);
            assertEquals(appearance.defaultBlockState().getSoundType().getBreakSound(), mc.getSoundManager().played().get(sounds).getSound());
            // One crack particle plus 32 break particles; the break particles must stay inside the
            // bottom slab, between y 2.0 and 2.5.
            assertEquals(33, mc.particleEngine.particles().size());
            mc.particleEngine.particles().stream().skip(1).forEach(p -> assertTrue(p.getY() > 2.0D && p.getY() < 2.5D));
            mc.particleEngine.particles().forEach(p -> assertSame(appearance.defaultBlockState(), ((TerrainParticle) p).getBlockState()));
        }
    }

    @Test
    void tooltipsNameAppearanceModeAndId() {
        String stone = "appearance block.minecraft.stone";
        // Prefixes are stripped; variant 2 reads half.top, and only the ADVANCED flag adds the id
        // line.
        assertTip(stone + "|mixed_slab|placement_mode half.top|rotate_hint|minecraft:stone", ArchitecturalShape.SLAB, 2, true);
        assertTip(stone + "|mixed_slab|placement_mode automatic|rotate_hint", ArchitecturalShape.SLAB, 0, false);
        // Iron shapes show redstone_only instead of the slab and mode lines; the door shows the
        // appearance alone.
        assertTip(stone + "|redstone_only", ArchitecturalShape.IRON_DOOR, 0, false);
        assertTip(stone + "|redstone_only", ArchitecturalShape.IRON_TRAPDOOR, 0, false);
        assertTip(stone, ArchitecturalShape.DOOR, 0, false);
    }

    @Test
    void everyKeyHasAnEnglishText() throws Exception {
        Set<String> keys = new TreeSet<>();
        // The final word character skips literals that end in a dot, which are prefixes built up
        // at runtime and added below instead.
        Matcher literal = Pattern.compile("\"(\\w+\\.architectsdelight\\.[\\w.]*\\w)\"").matcher("");
        for (String root : List.of("src/main/java", "../002_fabric/src/main/java")) {
            for (Path file : Files.walk(Path.of(root)).filter(f -> f.toString().endsWith(".java")).toList()) {
                literal.reset(Files.readString(file));
                while (literal.find()) keys.add(literal.group(1));
            }
        }
        for (ArchitecturalShape shape : ArchitecturalShape.values()) keys.add("gui.architectsdelight.shape." + shape.getSerializedName());
        for (var block : BuiltInRegistries.BLOCK) keys.add(block.getDescriptionId());
        for (Item item : BuiltInRegistries.ITEM) {
            keys.add(item.getDescriptionId());
            for (int v = 0; v <= ArchitecturalPlacementVariants.variantCount(ModContent.appearanceStack(item, ModContent.DEFAULT_APPEARANCE)); v++) {
                // Tooltips for every variant from 0 through variantCount are split on spaces and
                // "|" into keys and literals.
                keys.addAll(List.of(tip(item, v, TooltipFlag.ADVANCED).split("[ |]")));
            }
        }
        Identifier category = RegisterKeyMappingsEvent.keys().get(0).getCategory().id();
        keys.add("key.category." + category.getNamespace() + "." + category.getPath());
        // Only mod-namespace keys remain, so vanilla keys such as block.minecraft.stone drop out.
        keys.removeIf(k -> !k.contains(".architectsdelight."));
        keys.removeAll(JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/architectsdelight/lang/en_us.json"))).getAsJsonObject().keySet());
        assertEquals(Set.of(), keys);
    }

    private static void assertTip(String expected, ArchitecturalShape shape, int variant, boolean advanced) {
        assertEquals(expected, tip(ModContent.itemForShape(shape), variant, advanced ? TooltipFlag.ADVANCED : TooltipFlag.NORMAL).replaceAll("\\w+\\.architectsdelight\\.", ""));
    }

    private static String tip(Item item, int variant, TooltipFlag flag) {
        ItemStack stack = ModContent.appearanceStack(item, Identifier.withDefaultNamespace("stone"));
        ArchitecturalPlacementVariants.setVariant(stack, variant);
        StringJoiner lines = new StringJoiner("|");
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> lines.add(text(c)), flag);
        return lines.toString();
    }

    /**
     * Literal components give their string; translatable ones give their key and then each
     * Component argument, recursively and separated by spaces, with other arguments dropped.
     */
    private static String text(Object c) {
        MutableComponent m = (MutableComponent) c;
        if (m.isLiteral()) return m.getString();
        StringBuilder text = new StringBuilder(m.getKey());
        for (Object arg : m.getArgs()) if (arg instanceof Component) text.append(' ').append(text(arg));
        return text.toString();
    }
}
