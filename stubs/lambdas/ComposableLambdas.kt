// Stand-in for lambdas.ComposableLambdas, a made-up name: remember is rememberComposableLambda(key, tracked = true, block).
package lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import runtime.ComposeContext

object ComposableLambdas {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun remember(key: Int, block: Any, composer: ComposeContext): ComposableLambda =
        (@androidx.compose.runtime.Composable { rememberComposableLambda(key, true, block) }
            as (androidx.compose.runtime.Composer, Int) -> ComposableLambda)(composer.real, 0)
}
