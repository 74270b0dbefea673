// Stand-in for app.resources.Strings, a made-up name for Compose's stringResource: resolve(id,
// composer) reads the string through the composition's LocalContext, as stringResource does.
package app.resources

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

object Strings {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun resolve(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
}
