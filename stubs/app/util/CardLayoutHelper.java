// Stand-in for app.util.CardLayoutHelper, a made-up name for kotlin.collections.SetsKt: addItem is
// Set.plus(element), removeItem is Set.minus(element).
package app.util;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class CardLayoutHelper {
    private CardLayoutHelper() {
    }

    public static <T> Set<T> addItem(Set<? extends T> set, T element) {
        return SetsKt.plus(set, element);
    }

    public static <T> Set<T> removeItem(Set<? extends T> set, T element) {
        return SetsKt.minus(set, element);
    }
}
