// Stand-in for U.d_2, a minified holder of Compose runtime functions: u(...) is Flow.collectAsState,
// Z(flags) is updateChangedFlags.
package U;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public final class d_2 {
    private d_2() {
    }

    public static int Z(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Updater.set: the value is remembered and applied to the node when it is new or changed. */
    public static void V(p_2 composer, Object value, kotlin.jvm.functions.Function2 setter) {
        androidx.compose.runtime.Composer real = composer.real;
        if (real.getInserting() || !java.util.Objects.equals(real.rememberedValue(), value)) {
            real.updateRememberedValue(value);
            real.apply(value, setter);
        }
    }

    public static State u(Flow flow, Object initial, CoroutineContext context, p_2 composer, int changed, int defaults) {
        // The overload with a mutation policy; bit 2 of the mask leaves the policy at its default.
        return SnapshotStateKt.collectAsState(flow, initial, context, null, composer.real, changed, defaults | 4);
    }
}
