// Stand-in for Minecraft's DoubleBlockCombiner: the one or two block entities of a (double) chest, handed to a combiner.
package net.minecraft.world.level.block;

public final class DoubleBlockCombiner {
    private DoubleBlockCombiner() {
    }

    public enum BlockType {
        SINGLE,
        FIRST,
        SECOND
    }

    public interface Combiner<S, T> {
        T acceptDouble(S first, S second);

        T acceptSingle(S single);

        T acceptNone();
    }

    public interface NeighborCombineResult<S> {
        <T> T apply(Combiner<? super S, T> combiner);

        final class Double<S> implements NeighborCombineResult<S> {
            private final S first;
            private final S second;

            public Double(S first, S second) {
                this.first = first;
                this.second = second;
            }

            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptDouble(this.first, this.second);
            }
        }

        final class Single<S> implements NeighborCombineResult<S> {
            private final S single;

            public Single(S single) {
                this.single = single;
            }

            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptSingle(this.single);
            }
        }

        final class None<S> implements NeighborCombineResult<S> {
            @Override
            public <T> T apply(Combiner<? super S, T> combiner) {
                return combiner.acceptNone();
            }
        }
    }
}
