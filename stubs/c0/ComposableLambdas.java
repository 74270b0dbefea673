// Stand-in for c0.ComposableLambdas, the minified rememberComposableLambda of the Compose runtime.
// Written in Java so that it can call the compiled composable directly.
package c0;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import U.p_2;

public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda lambdaOf(int key, Object block, p_2 composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, b_2.Companion.adapt(block), composer.real, 0);
    }
}
