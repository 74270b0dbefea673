package app.trading

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Item content that only adds 20 dp of empty space.
 */
object EmptyItemContent : (LazyItemScope, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is; the body checks the flags itself.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { Content(scope, flags) }
        (content as (Composer, Int) -> Unit)(composer, 1)
    }

    @Composable
    fun Content(scope: LazyItemScope, flags: Int) {
        val composer = currentComposer
        // The body is skipped only when the flag bits masked by 17 equal 16 and the composer
        // allows skipping.
        if (flags and 17 != 16 || !composer.skipping) {
            // Add empty space
            Spacer(Modifier.padding(20.dp))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
