// Stand-in for lambdas.ComposableLambdas, a renamed rememberComposableLambda of the Compose
// runtime. Written in Java so that it can call the
// compiled composable directly.
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import c0.b_2;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, b_2.Companion.adapt(block), composer, 0);
    }

    /** The same, for callers that hold the composer as a runtime.ComposeContext. */
    public static ComposableLambda remember(int key, Object block, runtime.ComposeContext composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer.real, 0);
    }
}
