// Stand-in for lazylist.ListScope, a made-up name of Compose's LazyListScope as a list builder
// receives it: wraps the real scope (the list's content hands it in) and hands each item on.
package lazylist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class ListScope(@JvmField val real: LazyListScope) : LazyListScope by real {
    companion object {
        /** `scope.item { content }`, the content being a composable lambda object (c0.b_2). */
        @JvmStatic
        fun item(scope: ListScope, content: c0.b_2) =
            scope.real.item(content = unchecked<@Composable LazyItemScope.() -> Unit>(content))

        // A composable lambda implements several function arities, which Kotlin's checked cast to
        // one of them rejects; the JVM's own cast accepts it.
        @Suppress("UNCHECKED_CAST")
        private fun <T> unchecked(value: Any): T = value as T
    }
}
