/*
 * Sign render state plus the architectural geometry and the Y rotation, in degrees, that submit
 * applies to it.
 */
package fr.solvolio.architectsdelight.client.render;

import net.minecraft.client.renderer.blockentity.state.SignRenderState;

public final class ArchitecturalSignRenderState extends SignRenderState {

  public ArchitecturalGeometry.WorldGeometry geometry = ArchitecturalGeometry.WorldGeometry.empty();
  public float angle;
}
