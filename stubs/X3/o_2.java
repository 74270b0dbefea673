// Stand-in for X3.o_2, a minified holder of kotlin.collections functions: p0 is
// collectionSizeOrDefault.
package X3;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {
    }

    public static int p0(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
