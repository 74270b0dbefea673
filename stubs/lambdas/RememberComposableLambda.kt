// Stand-in for the Compose runtime's rememberComposableLambda as the decompiled Kotlin calls it in
// its compiled form, with the composer.
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

@Suppress("UNUSED_PARAMETER")
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
    ComposableLambdas.composableLambda(key, block, composer)
