// Stand-in for U.ComposeRuntimeUtils, minified Compose runtime functions: CompositionLocalProvider
// and updateChangedFlags. Written in Java so that it can call the compiled composable directly.
package U;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

import c0.b_2;

public final class ComposeRuntimeUtils {
    private ComposeRuntimeUtils() {
    }

    /** CompositionLocalProvider(value, content). */
    public static void provideLocal(ProvidedValue<?> value, Object content, p_2 composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, b_2.content(content), composer.real, changed);
    }

    /** updateChangedFlags, as a restart passes its flags on. */
    public static int refreshFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
