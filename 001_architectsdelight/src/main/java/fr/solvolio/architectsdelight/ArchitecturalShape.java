/*
 * Lists the shape kinds the architectural blocks can take, each pairing a serialized name with an
 * output count. CODEC reads and writes a shape by its serialized name, while byId maps a numeric
 * index back to a constant. Slabs and vertical slabs report an output count of 2; every other
 * shape reports 1.
 */
package fr.solvolio.architectsdelight;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

public enum ArchitecturalShape implements StringRepresentable {
    BLOCK("block", 1),
    SLAB("slab", 2),
    STAIRS("stairs", 1),
    DOOR("door", 1),
    TRAPDOOR("trapdoor", 1),
    IRON_DOOR("iron_door", 1),
    IRON_TRAPDOOR("iron_trapdoor", 1),
    FENCE("fence", 1),
    FENCE_GATE("fence_gate", 1),
    WALL("wall", 1),
    CHEST("chest", 1),
    BUTTON("button", 1),
    PRESSURE_PLATE("pressure_plate", 1),
    CARPET("carpet", 1),
    VERTICAL_SLAB("vertical_slab", 2),
    SIGN("sign", 1);

    public static final Codec<ArchitecturalShape> CODEC = StringRepresentable.fromEnum(ArchitecturalShape::values);
    /**
     * A single cached copy of values(), because each values() call allocates a new array.
     */
    private static final ArchitecturalShape[] VALUES = values();

    private final String serializedName;
    private final int outputCount;

    ArchitecturalShape(String serializedName, int outputCount) {
        this.serializedName = serializedName;
        this.outputCount = outputCount;
    }

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }

    public int outputCount() {
        return this.outputCount;
    }

    /**
     * Ids are declaration ordinals, so reordering or inserting constants changes which shape a
     * stored id means. Out-of-range input falls back to BLOCK: byId(-1) and byId(16) both give
     * BLOCK, while byId(15) gives SIGN.
     */
    public static ArchitecturalShape byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : BLOCK;
    }
}
