// Stand-in for lambda.ComposableLambdas, a made-up name of the Compose runtime's
// rememberComposableLambda, for item content that holds the composer as a runtime.GroupComposer.
package lambda

import androidx.compose.runtime.internal.ComposableLambda
import runtime.GroupComposer

object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: GroupComposer): ComposableLambda =
        lambdas.ComposableLambdas.composableLambda(key, block, composer.composer)
}
