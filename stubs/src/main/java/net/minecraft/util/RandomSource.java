// Stand-in for Minecraft's RandomSource: a seeded random number source over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return new Random()::nextDouble;
    }

    static RandomSource create(long seed) {
        return new Random(seed)::nextDouble;
    }

    double nextDouble();
}
