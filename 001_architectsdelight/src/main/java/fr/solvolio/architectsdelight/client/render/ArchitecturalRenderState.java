/*
 * Render state that holds the world geometry for an architectural block entity; it starts empty
 * until a renderer fills it.
 */
package fr.solvolio.architectsdelight.client.render;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public final class ArchitecturalRenderState extends BlockEntityRenderState {

  public ArchitecturalGeometry.WorldGeometry geometry = ArchitecturalGeometry.WorldGeometry.empty();
}
