// Stand-in for Minecraft's DoubleBlockCombiner: the one or two block entities of a (double) chest, handed to a combiner.
package net.minecraft.world.level.block;

public final class DoubleBlockCombiner {
    private DoubleBlockCombiner() {
    }

    public interface Combiner<S, T> {
        T acceptDouble(S first, S second);

        T acceptSingle(S single);

        T acceptNone();
    }

    public interface NeighborCombineResult<S> {
        <T> T apply(Combiner<? super S, T> combiner);

        record Double<S>(S first, S second) implements NeighborCombineResult<S> {
            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptDouble(this.first, this.second);
            }
        }

        record Single<S>(S single) implements NeighborCombineResult<S> {
            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptSingle(this.single);
            }
        }

        record None<S>() implements NeighborCombineResult<S> {
            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptNone();
            }
        }
    }
}
