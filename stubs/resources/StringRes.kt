// Stand-in for resources.StringRes, a made-up name: load is stringResource(id).
package resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import runtime.ComposeContext

object StringRes {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun load(id: Int, composer: ComposeContext): String =
        (@Composable { stringResource(id) } as (Composer, Int) -> String)(composer.real, 0)
}
