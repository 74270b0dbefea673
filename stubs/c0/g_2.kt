// Stand-in for c0.g_2, the minified holder of Compose's rememberComposableLambda: b(key, block,
// composer) remembers a composable lambda over the block (a block written against U.p_2 gets the
// composer wrapped, as c0.b_2 does).
package c0

import U.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

object g_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(key: Int, block: Any, composer: p_2): ComposableLambda =
        (@Composable { rememberComposableLambda(key, true, b_2.adapt(block)) } as (Composer, Int) -> ComposableLambda)(composer.real, 0)

    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): ComposableLambda = b(key, block, p_2.of(composer))
}
