// Stand-in for material.Scaffold, a renamed material3 Scaffold (its JVM name is mangled, so Java
// callers reach it here): every argument, the changed flags and the defaults mask (bit n set = the
// n-th argument takes its default) handed on to the real Scaffold.
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The changed argument is ignored here, unlike in the compiled Scaffold, which reads its changed
 * flags to decide whether it can skip; this stub passes a fixed flag of 1 into the material3 call
 * instead.
 */
object Scaffold {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun show(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?,
        floatingActionButtonPosition: Int, containerColor: Long, contentColor: Long, contentWindowInsets: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int
    ) {
        val empty: @Composable () -> Unit = {}
        val body = c0.b_2.content3<PaddingValues>(content)
        fun slot(bit: Int, value: Any?): @Composable () -> Unit =
            if (defaults and (1 shl bit) != 0 || value == null) empty else c0.b_2.content(value) as @Composable () -> Unit
        val scaffold: @Composable () -> Unit = {
            val background = if (defaults and (1 shl 6) != 0) MaterialTheme.colorScheme.background else Color(containerColor.toULong())
            Scaffold(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                topBar = slot(1, topBar),
                bottomBar = slot(2, bottomBar),
                snackbarHost = slot(3, snackbarHost),
                floatingActionButton = slot(4, floatingActionButton),
                floatingActionButtonPosition = if (defaults and (1 shl 5) != 0) FabPosition.End else listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)[floatingActionButtonPosition],
                containerColor = background,
                contentColor = if (defaults and (1 shl 7) != 0) contentColorFor(background) else Color(contentColor.toULong()),
                contentWindowInsets = if (defaults and (1 shl 8) != 0) ScaffoldDefaults.contentWindowInsets else contentWindowInsets as WindowInsets,
                content = { padding -> body(padding, currentComposer, 0) },
            )
        }
        (scaffold as (Composer, Int) -> Unit)(composer, 1)
    }
}
