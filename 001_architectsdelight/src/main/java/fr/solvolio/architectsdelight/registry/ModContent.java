/*
 * Registers the mod's blocks, items, block entity types, menu, recipe serializers, data components
 * and creative tab through a platform-supplied registrar, and keeps each result as a static
 * RegistryHandle. These handles are static fields, so their initializers run in declaration order
 * when the class initializes, and calling bootstrap triggers that. Later fields refer to earlier
 * ones: the two data components come first, then blocks, then the items and block entity types
 * that use those blocks. Items carry an appearance identifier in the APPEARANCE component. The
 * helpers at the end sanitize that identifier and use it to switch between opaque and transparent
 * blocks of the same shape. Two parallel switches map each shape enum value to one item and one
 * block.
 */
package fr.solvolio.architectsdelight.registry;

import com.mojang.serialization.Codec;

import fr.solvolio.architectsdelight.ArchitecturalShape;
import fr.solvolio.architectsdelight.block.ArchitectTableBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalAppearanceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalButtonBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalCarpetBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalChestBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalDoorBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalFenceBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalFenceGateBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalIronDoorBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalIronTrapDoorBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalPressurePlateBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalStairBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalStandingSignBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalTrapDoorBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalVerticalSlabBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallBlock;
import fr.solvolio.architectsdelight.block.ArchitecturalWallSignBlock;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalBlockEntity;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalChestBlockEntity;
import fr.solvolio.architectsdelight.block.entity.ArchitecturalSignBlockEntity;
import fr.solvolio.architectsdelight.item.ArchitectChiselItem;
import fr.solvolio.architectsdelight.item.ArchitecturalBlockItem;
import fr.solvolio.architectsdelight.item.ArchitecturalDoorItem;
import fr.solvolio.architectsdelight.item.ArchitecturalSignItem;
import fr.solvolio.architectsdelight.menu.ArchitectTableMenu;
import fr.solvolio.architectsdelight.platform.ContentRegistrar;
import fr.solvolio.architectsdelight.platform.PlatformServices;
import fr.solvolio.architectsdelight.platform.RegistryHandle;
import fr.solvolio.architectsdelight.recipe.ArchitecturalShapedRecipe;
import fr.solvolio.architectsdelight.recipe.ArchitecturalSignRecipe;
import fr.solvolio.architectsdelight.recipe.ArchitecturalSlabRecipe;
import fr.solvolio.architectsdelight.recipe.ArchitecturalStairsRecipe;
import fr.solvolio.architectsdelight.recipe.ArchitecturalVerticalSlabRecipe;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import org.jspecify.annotations.Nullable;

public final class ModContent {
    /**
     * Fallback appearance, the vanilla oak planks block. sanitizeAppearance returns it for any
     * rejected identifier, and architecturalItemProperties sets it on new architectural items.
     */
    public static final Identifier DEFAULT_APPEARANCE = Identifier.withDefaultNamespace("oak_planks");

    /**
     * Declared before every handle because each register call below reads it. If this declaration
     * sat below a handle that uses it, the field would still be null when that handle's
     * initializer runs, and registration would throw.
     */
    private static final ContentRegistrar REGISTRAR = PlatformServices.loadRegistrar();

    /**
     * Item data component holding the identifier of the block whose look an architectural item
     * copies. It is saved with the identifier codec and sent to clients with its stream codec, and
     * cacheEncoding caches the encoded form of values.
     */
    public static final RegistryHandle<DataComponentType<Identifier>> APPEARANCE = register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            "appearance",
            () -> DataComponentType.<Identifier>builder()
                    .persistent(Identifier.CODEC)
                    .networkSynchronized(Identifier.STREAM_CODEC)
                    .cacheEncoding()
                    .build()
    );
    /**
     * Integer component whose saved form is limited to 0 through 64 inclusive, so saved values
     * outside that range fail to decode. The network codec is a plain VarInt and does not check
     * that range. architecturalItemProperties sets it to 0.
     */
    public static final RegistryHandle<DataComponentType<Integer>> PLACEMENT_VARIANT = register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            "placement_variant",
            () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.intRange(0, 64))
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .cacheEncoding()
                    .build()
    );

    /**
     * strength(2.5f) sets hardness and blast resistance both to 2.5. noOcclusion stops
     * neighbouring faces from being culled against the table.
     */
    public static final RegistryHandle<ArchitectTableBlock> ARCHITECT_TABLE = registerBlock(
            "architect_table",
            ArchitectTableBlock::new,
            properties -> properties.mapColor(MapColor.WOOD)
                    .strength(2.5f)
                    .sound(SoundType.WOOD)
                    .noOcclusion()
    );
    /**
     * Opaque member of the block, slab, vertical slab and stairs group. Each of these four shapes
     * also has a _TRANSPARENT twin below, built from the same class with noOcclusion properties,
     * and blockVariantFor swaps between the two.
     */
    public static final RegistryHandle<ArchitecturalBlock> ARCHITECTURAL_BLOCK = registerBlock(
            "architectural_block",
            ArchitecturalBlock::new,
            ModContent::architecturalProperties
    );
    public static final RegistryHandle<ArchitecturalSlabBlock> ARCHITECTURAL_SLAB = registerBlock(
            "architectural_slab",
            ArchitecturalSlabBlock::new,
            ModContent::architecturalProperties
    );
    public static final RegistryHandle<ArchitecturalVerticalSlabBlock> ARCHITECTURAL_VERTICAL_SLAB = registerBlock(
            "architectural_vertical_slab",
            ArchitecturalVerticalSlabBlock::new,
            ModContent::architecturalProperties
    );
    public static final RegistryHandle<ArchitecturalStairBlock> ARCHITECTURAL_STAIRS = registerBlock(
            "architectural_stairs",
            ArchitecturalStairBlock::new,
            ModContent::architecturalProperties
    );
    /**
     * Same class as ARCHITECTURAL_BLOCK under a separate id; only its properties differ, through
     * transparentArchitecturalProperties.
     */
    public static final RegistryHandle<ArchitecturalBlock> ARCHITECTURAL_BLOCK_TRANSPARENT = registerBlock(
            "architectural_block_transparent",
            ArchitecturalBlock::new,
            ModContent::transparentArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalSlabBlock> ARCHITECTURAL_SLAB_TRANSPARENT = registerBlock(
            "architectural_slab_transparent",
            ArchitecturalSlabBlock::new,
            ModContent::transparentArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalVerticalSlabBlock> ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT = registerBlock(
            "architectural_vertical_slab_transparent",
            ArchitecturalVerticalSlabBlock::new,
            ModContent::transparentArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalStairBlock> ARCHITECTURAL_STAIRS_TRANSPARENT = registerBlock(
            "architectural_stairs_transparent",
            ArchitecturalStairBlock::new,
            ModContent::transparentArchitecturalProperties
    );
    /**
     * Doors, trapdoors, fences, gates, walls, chests, buttons, plates, carpets and signs each have
     * a single block and no transparent twin, so blockVariantFor returns them unchanged.
     */
    public static final RegistryHandle<ArchitecturalDoorBlock> ARCHITECTURAL_DOOR = registerBlock(
            "architectural_door",
            ArchitecturalDoorBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalTrapDoorBlock> ARCHITECTURAL_TRAPDOOR = registerBlock(
            "architectural_trapdoor",
            ArchitecturalTrapDoorBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    /**
     * The iron door and iron trapdoor use reinforcedArchitecturalProperties in place of the
     * stone-based settings.
     */
    public static final RegistryHandle<ArchitecturalIronDoorBlock> ARCHITECTURAL_IRON_DOOR = registerBlock(
            "architectural_iron_door",
            ArchitecturalIronDoorBlock::new,
            ModContent::reinforcedArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalIronTrapDoorBlock> ARCHITECTURAL_IRON_TRAPDOOR = registerBlock(
            "architectural_iron_trapdoor",
            ArchitecturalIronTrapDoorBlock::new,
            ModContent::reinforcedArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalFenceBlock> ARCHITECTURAL_FENCE = registerBlock(
            "architectural_fence",
            ArchitecturalFenceBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalFenceGateBlock> ARCHITECTURAL_FENCE_GATE = registerBlock(
            "architectural_fence_gate",
            ArchitecturalFenceGateBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalWallBlock> ARCHITECTURAL_WALL = registerBlock(
            "architectural_wall",
            ArchitecturalWallBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalChestBlock> ARCHITECTURAL_CHEST = registerBlock(
            "architectural_chest",
            ArchitecturalChestBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalButtonBlock> ARCHITECTURAL_BUTTON = registerBlock(
            "architectural_button",
            ArchitecturalButtonBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalPressurePlateBlock> ARCHITECTURAL_PRESSURE_PLATE = registerBlock(
            "architectural_pressure_plate",
            ArchitecturalPressurePlateBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalCarpetBlock> ARCHITECTURAL_CARPET = registerBlock(
            "architectural_carpet",
            ArchitecturalCarpetBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    /**
     * The standing sign and wall sign are separate blocks that share one item,
     * ARCHITECTURAL_SIGN_ITEM, and one block entity type.
     */
    public static final RegistryHandle<ArchitecturalStandingSignBlock> ARCHITECTURAL_SIGN = registerBlock(
            "architectural_sign",
            ArchitecturalStandingSignBlock::new,
            ModContent::functionalArchitecturalProperties
    );
    public static final RegistryHandle<ArchitecturalWallSignBlock> ARCHITECTURAL_WALL_SIGN = registerBlock(
            "architectural_wall_sign",
            ArchitecturalWallSignBlock::new,
            ModContent::functionalArchitecturalProperties
    );

    /**
     * The item factory calls ARCHITECT_TABLE.get(), so the block handle must resolve by the time
     * the registrar creates the item. useBlockDescriptionPrefix makes the item use the block's
     * translation key.
     */
    public static final RegistryHandle<BlockItem> ARCHITECT_TABLE_ITEM = registerItem(
            "architect_table",
            properties -> new BlockItem(
                    ARCHITECT_TABLE.get(),
                    properties.useBlockDescriptionPrefix()
            ),
            UnaryOperator.identity()
    );
    /**
     * The chisel gets 256 durability. UnaryOperator.identity() leaves its properties untouched
     * apart from the id, so it carries neither appearance component.
     */
    public static final RegistryHandle<ArchitectChiselItem> ARCHITECT_CHISEL = registerItem(
            "architect_chisel",
            properties -> new ArchitectChiselItem(properties.durability(256)),
            UnaryOperator.identity()
    );
    /**
     * The four shapes with a transparent twin pass both blocks. The item receives the opaque block
     * already resolved and the transparent one as a handle.
     */
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_BLOCK_ITEM = registerArchitecturalItem(
            "architectural_block",
            ARCHITECTURAL_BLOCK,
            ARCHITECTURAL_BLOCK_TRANSPARENT
    );
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_SLAB_ITEM = registerArchitecturalItem(
            "architectural_slab",
            ARCHITECTURAL_SLAB,
            ARCHITECTURAL_SLAB_TRANSPARENT
    );
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_VERTICAL_SLAB_ITEM = registerArchitecturalItem(
            "architectural_vertical_slab",
            ARCHITECTURAL_VERTICAL_SLAB,
            ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT
    );
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_STAIRS_ITEM = registerArchitecturalItem(
            "architectural_stairs",
            ARCHITECTURAL_STAIRS,
            ARCHITECTURAL_STAIRS_TRANSPARENT
    );
    /**
     * Doors use their own item class but still get architecturalItemProperties, so they carry
     * APPEARANCE and PLACEMENT_VARIANT like the other architectural items.
     */
    public static final RegistryHandle<ArchitecturalDoorItem> ARCHITECTURAL_DOOR_ITEM = registerItem(
            "architectural_door",
            properties -> new ArchitecturalDoorItem(ARCHITECTURAL_DOOR.get(), properties),
            ModContent::architecturalItemProperties
    );
    /**
     * The single-block overload passes the same handle for both the opaque and the transparent
     * slot, so these items are given one block for both roles.
     */
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_TRAPDOOR_ITEM =
            registerArchitecturalItem("architectural_trapdoor", ARCHITECTURAL_TRAPDOOR);
    public static final RegistryHandle<ArchitecturalDoorItem> ARCHITECTURAL_IRON_DOOR_ITEM = registerItem(
            "architectural_iron_door",
            properties -> new ArchitecturalDoorItem(ARCHITECTURAL_IRON_DOOR.get(), properties),
            ModContent::architecturalItemProperties
    );
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_IRON_TRAPDOOR_ITEM =
            registerArchitecturalItem("architectural_iron_trapdoor", ARCHITECTURAL_IRON_TRAPDOOR);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_FENCE_ITEM =
            registerArchitecturalItem("architectural_fence", ARCHITECTURAL_FENCE);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_FENCE_GATE_ITEM =
            registerArchitecturalItem("architectural_fence_gate", ARCHITECTURAL_FENCE_GATE);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_WALL_ITEM =
            registerArchitecturalItem("architectural_wall", ARCHITECTURAL_WALL);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_CHEST_ITEM =
            registerArchitecturalItem("architectural_chest", ARCHITECTURAL_CHEST);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_BUTTON_ITEM =
            registerArchitecturalItem("architectural_button", ARCHITECTURAL_BUTTON);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_PRESSURE_PLATE_ITEM =
            registerArchitecturalItem("architectural_pressure_plate", ARCHITECTURAL_PRESSURE_PLATE);
    public static final RegistryHandle<ArchitecturalBlockItem> ARCHITECTURAL_CARPET_ITEM =
            registerArchitecturalItem("architectural_carpet", ARCHITECTURAL_CARPET);
    /**
     * A single item covers both sign blocks; ArchitecturalSignItem receives the standing sign and
     * the wall sign.
     */
    public static final RegistryHandle<ArchitecturalSignItem> ARCHITECTURAL_SIGN_ITEM = registerItem(
            "architectural_sign",
            properties -> new ArchitecturalSignItem(
                    ARCHITECTURAL_SIGN.get(),
                    ARCHITECTURAL_WALL_SIGN.get(),
                    properties
            ),
            ModContent::architecturalItemProperties
    );

    /**
     * One block entity type shared by 18 blocks, the opaque and transparent twins included; the
     * chest and the two signs get their own types below. A new block that needs this block entity
     * must be added to this set. Set.of throws if an element is repeated, so each block may appear
     * only once.
     */
    public static final RegistryHandle<BlockEntityType<ArchitecturalBlockEntity>> ARCHITECTURAL_BLOCK_ENTITY = register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "architectural",
            () -> REGISTRAR.createBlockEntityType(
                    ArchitecturalBlockEntity::new,
                    Set.<Block>of(
                            ARCHITECTURAL_BLOCK.get(),
                            ARCHITECTURAL_SLAB.get(),
                            ARCHITECTURAL_VERTICAL_SLAB.get(),
                            ARCHITECTURAL_STAIRS.get(),
                            ARCHITECTURAL_BLOCK_TRANSPARENT.get(),
                            ARCHITECTURAL_SLAB_TRANSPARENT.get(),
                            ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT.get(),
                            ARCHITECTURAL_STAIRS_TRANSPARENT.get(),
                            ARCHITECTURAL_DOOR.get(),
                            ARCHITECTURAL_TRAPDOOR.get(),
                            ARCHITECTURAL_IRON_DOOR.get(),
                            ARCHITECTURAL_IRON_TRAPDOOR.get(),
                            ARCHITECTURAL_FENCE.get(),
                            ARCHITECTURAL_FENCE_GATE.get(),
                            ARCHITECTURAL_WALL.get(),
                            ARCHITECTURAL_BUTTON.get(),
                            ARCHITECTURAL_PRESSURE_PLATE.get(),
                            ARCHITECTURAL_CARPET.get()
                    )
            )
    );
    /**
     * Block entity type valid only for the architectural chest block.
     */
    public static final RegistryHandle<BlockEntityType<ArchitecturalChestBlockEntity>> ARCHITECTURAL_CHEST_BLOCK_ENTITY = register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "architectural_chest",
            () -> REGISTRAR.createBlockEntityType(
                    ArchitecturalChestBlockEntity::new,
                    Set.<Block>of(ARCHITECTURAL_CHEST.get())
            )
    );
    /**
     * Block entity type shared by the standing and the wall sign blocks.
     */
    public static final RegistryHandle<BlockEntityType<ArchitecturalSignBlockEntity>> ARCHITECTURAL_SIGN_BLOCK_ENTITY = register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "architectural_sign",
            () -> REGISTRAR.createBlockEntityType(
                    ArchitecturalSignBlockEntity::new,
                    Set.<Block>of(ARCHITECTURAL_SIGN.get(), ARCHITECTURAL_WALL_SIGN.get())
            )
    );

    /**
     * Menu type that the registrar builds from the ArchitectTableMenu constructor reference.
     */
    public static final RegistryHandle<MenuType<ArchitectTableMenu>> ARCHITECT_TABLE_MENU = register(
            BuiltInRegistries.MENU,
            "architect_table",
            () -> REGISTRAR.createMenuType(ArchitectTableMenu::new)
    );

    /**
     * Each recipe serializer is a static instance owned by its recipe class; the supplier only
     * hands it to the registrar under this mod's namespace.
     */
    public static final RegistryHandle<RecipeSerializer<ArchitecturalSlabRecipe>> ARCHITECTURAL_SLAB_RECIPE = register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            "architectural_slab",
            () -> ArchitecturalSlabRecipe.SERIALIZER
    );
    public static final RegistryHandle<RecipeSerializer<ArchitecturalStairsRecipe>> ARCHITECTURAL_STAIRS_RECIPE = register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            "architectural_stairs",
            () -> ArchitecturalStairsRecipe.SERIALIZER
    );
    public static final RegistryHandle<RecipeSerializer<ArchitecturalVerticalSlabRecipe>> ARCHITECTURAL_VERTICAL_SLAB_RECIPE = register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            "architectural_vertical_slab",
            () -> ArchitecturalVerticalSlabRecipe.SERIALIZER
    );
    public static final RegistryHandle<RecipeSerializer<ArchitecturalSignRecipe>> ARCHITECTURAL_SIGN_RECIPE = register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            "architectural_sign",
            () -> ArchitecturalSignRecipe.SERIALIZER
    );
    public static final RegistryHandle<RecipeSerializer<ArchitecturalShapedRecipe>> ARCHITECTURAL_SHAPED_RECIPE = register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            "architectural_shaped",
            () -> ArchitecturalShapedRecipe.SERIALIZER
    );

    /**
     * Creative tab whose icon is a new table item stack. Only the table and chisel handles are
     * passed to the registrar as the tab's listed entries.
     */
    public static final RegistryHandle<CreativeModeTab> CREATIVE_TAB = register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            "main",
            () -> REGISTRAR.createCreativeTab(
                    Component.translatable("itemGroup.architectsdelight"),
                    () -> new ItemStack(ARCHITECT_TABLE_ITEM.get()),
                    List.of(ARCHITECT_TABLE_ITEM, ARCHITECT_CHISEL)
            )
    );

    /**
     * Private constructor, so the class is used only through its static members.
     */
    private ModContent() {
    }

    /**
     * The body is empty, but calling it still forces class initialization on first use. That runs
     * every field initializer above, and with them every registration, at the moment of the call.
     */
    public static void bootstrap() {
    }

    /**
     * Builds an identifier in the architectsdelight namespace; for example,
     * id("architectural_slab") gives architectsdelight:architectural_slab.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("architectsdelight", path);
    }

    /**
     * Generic path for entries that need no Properties. The factory goes to the registrar
     * unchanged, so the registrar decides when it runs.
     */
    private static <T> RegistryHandle<T> register(
            Registry<? super T> registry,
            String name,
            Supplier<T> factory
    ) {
        return REGISTRAR.register(registry, id(name), factory);
    }

    /**
     * The properties are built at field initialization and tagged with the block's resource key
     * through setId; only the block constructor is deferred into the supplier. Each call starts
     * from a fresh Properties.of(), so no two blocks share a properties object.
     */
    private static <B extends Block> RegistryHandle<B> registerBlock(
            String name,
            Function<BlockBehaviour.Properties, B> factory,
            UnaryOperator<BlockBehaviour.Properties> propertiesFactory
    ) {
        Identifier id = id(name);
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        BlockBehaviour.Properties properties = propertiesFactory.apply(BlockBehaviour.Properties.of()).setId(key);
        return REGISTRAR.register(BuiltInRegistries.BLOCK, id, () -> factory.apply(properties));
    }

    /**
     * Unlike registerBlock, this builds the item properties inside the supplier.
     * architecturalItemProperties reads APPEARANCE.get() and several item factories read block
     * handles, and deferring means those reads happen only when the registrar creates the item.
     */
    private static <I extends Item> RegistryHandle<I> registerItem(
            String name,
            Function<Item.Properties, I> factory,
            UnaryOperator<Item.Properties> propertiesFactory
    ) {
        Identifier id = id(name);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        return REGISTRAR.register(BuiltInRegistries.ITEM, id, () -> {
            Item.Properties properties = propertiesFactory.apply(new Item.Properties()).setId(key);
            return factory.apply(properties);
        });
    }

    /**
     * Stone map colour and sound; strength(1.8f, 6.0f) sets hardness to 1.8 and blast resistance
     * to 6.0.
     */
    private static BlockBehaviour.Properties architecturalProperties(BlockBehaviour.Properties properties) {
        return properties.mapColor(MapColor.STONE)
                .strength(1.8f, 6.0f)
                .sound(SoundType.STONE);
    }

    /**
     * Same as architecturalProperties plus noOcclusion. A block built this way has a default state
     * that cannot occlude, which is the property isTransparentAppearance tests on appearance
     * sources.
     */
    private static BlockBehaviour.Properties transparentArchitecturalProperties(BlockBehaviour.Properties properties) {
        return architecturalProperties(properties).noOcclusion();
    }

    /**
     * Gives the same settings as transparentArchitecturalProperties, and is used for the shapes
     * that have no transparent twin.
     */
    private static BlockBehaviour.Properties functionalArchitecturalProperties(BlockBehaviour.Properties properties) {
        return architecturalProperties(properties).noOcclusion();
    }

    /**
     * Does not start from architecturalProperties, so these blocks get a metal map colour,
     * hardness 5.0, blast resistance 6.0 and no stone sound. They drop only when mined with the
     * correct tool, and are non-occluding like the other functional blocks.
     */
    private static BlockBehaviour.Properties reinforcedArchitecturalProperties(BlockBehaviour.Properties properties) {
        return properties.mapColor(MapColor.METAL)
                .strength(5.0f, 6.0f)
                .requiresCorrectToolForDrops()
                .noOcclusion();
    }

    /**
     * Gives every architectural item the block's translation key and two default components: oak
     * planks as the appearance and 0 as the placement variant. It calls APPEARANCE.get() and
     * PLACEMENT_VARIANT.get(), which is why registerItem applies it inside the supplier rather
     * than at field initialization.
     */
    private static Item.Properties architecturalItemProperties(Item.Properties properties) {
        return properties.useBlockDescriptionPrefix()
                .component(APPEARANCE.get(), DEFAULT_APPEARANCE)
                .component(PLACEMENT_VARIANT.get(), 0);
    }

    /**
     * Overload for shapes with a single block; the same handle fills both the opaque and the
     * transparent slot.
     */
    private static RegistryHandle<ArchitecturalBlockItem> registerArchitecturalItem(
            String name,
            RegistryHandle<? extends Block> block
    ) {
        return registerArchitecturalItem(name, block, block);
    }

    /**
     * The opaque block is resolved with get() when the item is created, while the transparent
     * handle is passed to the item unresolved.
     */
    private static RegistryHandle<ArchitecturalBlockItem> registerArchitecturalItem(
            String name,
            RegistryHandle<? extends Block> block,
            RegistryHandle<? extends Block> transparentBlock
    ) {
        return registerItem(
                name,
                properties -> new ArchitecturalBlockItem(block.get(), transparentBlock, properties),
                ModContent::architecturalItemProperties
        );
    }

    /**
     * Builds a one-item stack of the given item with a sanitized appearance, so a null or rejected
     * identifier yields an oak planks appearance.
     */
    public static ItemStack appearanceStack(Item item, Identifier appearance) {
        ItemStack stack = new ItemStack(item);
        stack.set(APPEARANCE.get(), sanitizeAppearance(appearance));
        return stack;
    }

    /**
     * Returns oak planks in place of null, identifiers that resolve to no block or to air, and
     * identifiers naming any block that implements ArchitecturalAppearanceBlock. For example,
     * minecraft:stone comes back unchanged, while an id of such an appearance block becomes
     * minecraft:oak_planks, so an appearance never points at another appearance block.
     */
    public static Identifier sanitizeAppearance(Identifier appearance) {
        if (appearance == null) {
            return DEFAULT_APPEARANCE;
        }

        // The null check and the air check both lead to the fallback, so an unknown id is rejected
        // whichever of the two the lookup yields.
        var block = BuiltInRegistries.BLOCK.getValue(appearance);
        if (block == null || block == Blocks.AIR || isArchitecturalBlock(block)) {
            return DEFAULT_APPEARANCE;
        }
        return appearance;
    }

    /**
     * Sanitizes first, so the lookup always has a real block. The result is true when that block's
     * default state cannot occlude, for example a block built with noOcclusion. It is false for
     * full opaque blocks such as the oak planks fallback.
     */
    public static boolean isTransparentAppearance(Identifier appearance) {
        var source = BuiltInRegistries.BLOCK.getValue(sanitizeAppearance(appearance));
        return !source.defaultBlockState().canOcclude();
    }

    /**
     * The single test sanitizeAppearance uses to stop one appearance from pointing at another; any
     * block class implementing ArchitecturalAppearanceBlock counts.
     */
    public static boolean isArchitecturalBlock(Block block) {
        return block instanceof ArchitecturalAppearanceBlock;
    }

    /**
     * Exhaustive switch over the shape enum with no default, so a new shape constant stops
     * compilation until a case is added here and in blockForShape. Shapes with two blocks map to
     * their one shared item.
     */
    public static Item itemForShape(ArchitecturalShape shape) {
        return switch (shape) {
            case BLOCK -> ARCHITECTURAL_BLOCK_ITEM.get();
            case SLAB -> ARCHITECTURAL_SLAB_ITEM.get();
            case STAIRS -> ARCHITECTURAL_STAIRS_ITEM.get();
            case DOOR -> ARCHITECTURAL_DOOR_ITEM.get();
            case TRAPDOOR -> ARCHITECTURAL_TRAPDOOR_ITEM.get();
            case IRON_DOOR -> ARCHITECTURAL_IRON_DOOR_ITEM.get();
            case IRON_TRAPDOOR -> ARCHITECTURAL_IRON_TRAPDOOR_ITEM.get();
            case FENCE -> ARCHITECTURAL_FENCE_ITEM.get();
            case FENCE_GATE -> ARCHITECTURAL_FENCE_GATE_ITEM.get();
            case WALL -> ARCHITECTURAL_WALL_ITEM.get();
            case CHEST -> ARCHITECTURAL_CHEST_ITEM.get();
            case BUTTON -> ARCHITECTURAL_BUTTON_ITEM.get();
            case PRESSURE_PLATE -> ARCHITECTURAL_PRESSURE_PLATE_ITEM.get();
            case CARPET -> ARCHITECTURAL_CARPET_ITEM.get();
            case VERTICAL_SLAB -> ARCHITECTURAL_VERTICAL_SLAB_ITEM.get();
            case SIGN -> ARCHITECTURAL_SIGN_ITEM.get();
        };
    }

    /**
     * For shapes with a transparent twin this returns the opaque block; pass the result through
     * blockVariantFor to get the transparent one. SIGN maps to the standing sign; the wall sign is
     * never returned here.
     */
    public static Block blockForShape(ArchitecturalShape shape) {
        return switch (shape) {
            case BLOCK -> ARCHITECTURAL_BLOCK.get();
            case SLAB -> ARCHITECTURAL_SLAB.get();
            case STAIRS -> ARCHITECTURAL_STAIRS.get();
            case DOOR -> ARCHITECTURAL_DOOR.get();
            case TRAPDOOR -> ARCHITECTURAL_TRAPDOOR.get();
            case IRON_DOOR -> ARCHITECTURAL_IRON_DOOR.get();
            case IRON_TRAPDOOR -> ARCHITECTURAL_IRON_TRAPDOOR.get();
            case FENCE -> ARCHITECTURAL_FENCE.get();
            case FENCE_GATE -> ARCHITECTURAL_FENCE_GATE.get();
            case WALL -> ARCHITECTURAL_WALL.get();
            case CHEST -> ARCHITECTURAL_CHEST.get();
            case BUTTON -> ARCHITECTURAL_BUTTON.get();
            case PRESSURE_PLATE -> ARCHITECTURAL_PRESSURE_PLATE.get();
            case CARPET -> ARCHITECTURAL_CARPET.get();
            case VERTICAL_SLAB -> ARCHITECTURAL_VERTICAL_SLAB.get();
            case SIGN -> ARCHITECTURAL_SIGN.get();
        };
    }

    /**
     * Single-appearance form; it passes null, so only the primary appearance decides transparency.
     */
    public static Block blockVariantFor(Block current, Identifier appearance) {
        return blockVariantFor(current, appearance, null);
    }

    // Picks the opaque or transparent block of the same shape; other blocks are returned unchanged.
    public static Block blockVariantFor(Block current, Identifier appearance, @Nullable Identifier secondaryAppearance) {
        // Either appearance being transparent is enough. For example, ARCHITECTURAL_SLAB with an
        // opaque primary and a transparent secondary returns ARCHITECTURAL_SLAB_TRANSPARENT. &&
        // binds tighter than ||, so a null secondary is never looked up.
        boolean transparent = isTransparentAppearance(appearance)
                || secondaryAppearance != null && isTransparentAppearance(secondaryAppearance);

        // Each branch accepts either twin as current, so the method also turns a transparent block
        // back into the opaque one when neither appearance is transparent.
        if (current == ARCHITECTURAL_BLOCK.get() || current == ARCHITECTURAL_BLOCK_TRANSPARENT.get()) {
            return transparent ? ARCHITECTURAL_BLOCK_TRANSPARENT.get() : ARCHITECTURAL_BLOCK.get();
        }
        if (current == ARCHITECTURAL_SLAB.get() || current == ARCHITECTURAL_SLAB_TRANSPARENT.get()) {
            return transparent ? ARCHITECTURAL_SLAB_TRANSPARENT.get() : ARCHITECTURAL_SLAB.get();
        }
        if (current == ARCHITECTURAL_VERTICAL_SLAB.get() || current == ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT.get()) {
            return transparent
                    ? ARCHITECTURAL_VERTICAL_SLAB_TRANSPARENT.get()
                    : ARCHITECTURAL_VERTICAL_SLAB.get();
        }
        if (current == ARCHITECTURAL_STAIRS.get() || current == ARCHITECTURAL_STAIRS_TRANSPARENT.get()) {
            return transparent ? ARCHITECTURAL_STAIRS_TRANSPARENT.get() : ARCHITECTURAL_STAIRS.get();
        }
        // Shapes without a twin, and any block not handled above, come back unchanged.
        return current;
    }
}
