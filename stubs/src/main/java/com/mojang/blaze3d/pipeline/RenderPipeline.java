// Stand-in for Mojang's RenderPipeline: a handle the GUI is given; nothing is drawn.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
