// Stand-in for lambdas.ComposableLambdas, a renamed rememberComposableLambda of the Compose
// runtime, for Java callers that hold the real Composer. Written in Java so that it can call the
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
}
