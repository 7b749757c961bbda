package fr.solvolio.architectsdelight.client.render;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.ChestType;

/**
 * Render state for architectural chests: the closed, body and lid geometry
 * prepared during extraction, plus the chest's facing, type and openness.
 */
public final class ArchitecturalChestRenderState extends BlockEntityRenderState {
    public ArchitecturalGeometry.WorldGeometry closed = ArchitecturalGeometry.WorldGeometry.empty();
    public ArchitecturalGeometry.WorldGeometry body = ArchitecturalGeometry.WorldGeometry.empty();
    public ArchitecturalGeometry.WorldGeometry lid = ArchitecturalGeometry.WorldGeometry.empty();
    public Direction facing = Direction.NORTH;
    public ChestType type = ChestType.SINGLE;
    /** Vanilla chest openness already honours one or two chest neighbours. */
    public float open;
}
