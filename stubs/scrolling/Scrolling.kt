// Stand-in for scrolling.Scrolling, a made-up name: vertical is Modifier.verticalScroll, rememberState is rememberScrollState.
package scrolling

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.ComposeContext

object Scrolling {
    @JvmStatic
    fun vertical(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /**
     * Unlike rememberScrollState, this takes no initial position, so the state always starts at 0.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberState(composer: ComposeContext): ScrollState =
        (@androidx.compose.runtime.Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer.real, 0)
}
