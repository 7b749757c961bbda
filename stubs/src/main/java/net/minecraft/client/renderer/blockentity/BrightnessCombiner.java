// Stand-in for Minecraft's BrightnessCombiner: a double chest takes the brighter light of its two halves.
package net.minecraft.client.renderer.blockentity;

import java.util.function.IntUnaryOperator;

import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BrightnessCombiner<S extends BlockEntity> implements DoubleBlockCombiner.Combiner<S, IntUnaryOperator> {
    @Override
    public IntUnaryOperator acceptDouble(S first, S second) {
        return light -> {
            int a = LightCoordsUtil.getLightCoords(first.getLevel(), first.getBlockPos());
            int b = LightCoordsUtil.getLightCoords(second.getLevel(), second.getBlockPos());
            return LightCoordsUtil.pack(Math.max(LightCoordsUtil.block(a), LightCoordsUtil.block(b)),
                    Math.max(LightCoordsUtil.sky(a), LightCoordsUtil.sky(b)));
        };
    }

    @Override
    public IntUnaryOperator acceptSingle(S single) {
        return light -> light;
    }

    @Override
    public IntUnaryOperator acceptNone() {
        return light -> light;
    }
}
